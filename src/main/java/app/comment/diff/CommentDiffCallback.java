package app.comment.diff;

import app.model.ReadingHistory;
import b.t.a.o_2;
import b.w.V;

import java.util.List;

/**
 * Diffs two ReadingHistory lists; the two-argument methods always take an oldList position first,
 * then a newList position.
 */
public class CommentDiffCallback extends o_2.a_2 {
    public List<ReadingHistory> oldList;
    public List<ReadingHistory> newList;

    public CommentDiffCallback(List<ReadingHistory> oldList, List<ReadingHistory> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int a() {
        return newList.size();
    }

    @Override
    public int b() {
        return oldList.size();
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        // compares the shown fields of two items that b() reports as the same item
        boolean isItemMatched = true;
        ReadingHistory oldBook = oldList.get(oldItemPosition);
        ReadingHistory newBook = newList.get(newItemPosition);
        // Starts with the same id test as b(int, int); every later check still runs, and any
        // mismatch leaves the result false.
        isItemMatched &= (oldBook.b.a == newBook.b.a);
        isItemMatched &= V.a((Object) oldBook.b.b, (Object) newBook.b.b);
        isItemMatched &= V.a((Object) oldBook.e, (Object) newBook.e);
        isItemMatched &= V.a((Object) oldBook.b.u, (Object) newBook.b.u);
        isItemMatched &= V.a((Object) oldBook.b.m, (Object) newBook.b.m);
        isItemMatched &= V.a((Object) oldBook.b.n, (Object) newBook.b.n);
        isItemMatched &= oldBook.i == newBook.i;
        isItemMatched &= V.a(oldBook.b.p, newBook.b.p);
        return isItemMatched;
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        // two entries are the same item when their ids match
        ReadingHistory oldItem = oldList.get(oldItemPosition);
        ReadingHistory newItem = newList.get(newItemPosition);
        return oldItem.b.a == newItem.b.a;
    }

    @Override
    public Object c(int oldItemPosition, int newItemPosition) {
        return "";
    }
}
