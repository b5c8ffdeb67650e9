/*
 * Holds one reading record of four ints that never change after construction. Equality, hashing
 * and the text form all use the same four fields, so two records with equal fields behave as the
 * same key.
 */
package app.model;

public final class ReadingStatistic
{
    public final int date;
    public final int userId;
    public final int totalTimeSeconds;
    public final int pendingTimeSeconds;

    /**
     * Sets all four fields to zero by delegating to the full constructor.
     */
    public ReadingStatistic()
    {
        this(0, 0, 0, 0);
    }

    public ReadingStatistic(int date, int userId, int totalTimeSeconds, int pendingTimeSeconds)
    {
        this.date = date;
        this.userId = userId;
        this.totalTimeSeconds = totalTimeSeconds;
        this.pendingTimeSeconds = pendingTimeSeconds;
    }

    @Override
    public boolean equals(Object rhs)
    {
        // Returns true at once for the same instance. Otherwise it is true only for another
        // ReadingStatistic whose date, userId, totalTimeSeconds and pendingTimeSeconds all match,
        // and false for null or any other type.
        if (this != rhs) {
            return rhs instanceof ReadingStatistic && this.date == ((ReadingStatistic)rhs).date && this.userId == ((ReadingStatistic)rhs).userId && this.totalTimeSeconds == ((ReadingStatistic)rhs).totalTimeSeconds && this.pendingTimeSeconds == ((ReadingStatistic)rhs).pendingTimeSeconds;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Folds the fields with multiplier 31 in declaration order, wrapping silently on int
        // overflow; for example 1, 2, 3, 4 gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((date * 31 + userId) * 31 + totalTimeSeconds) * 31 + pendingTimeSeconds);
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        // Prints the type as ReadingStatisticEntity, followed by all four fields in declaration
        // order inside parentheses.
        sb.append("ReadingStatisticEntity(");
        sb.append("date=").append(this.date);
        sb.append(", userId=").append(this.userId);
        sb.append(", totalTimeSeconds=").append(this.totalTimeSeconds);
        sb.append(", pendingTimeSeconds=").append(this.pendingTimeSeconds).append(")");
        return sb.toString();
    }
}
