package vlayout.helper;

import java.util.List;

public abstract class HelperRegistry {

    /**
     * Replaces the whole indexed set of layout managers at once.
     */
    public abstract void setHelpers(List<RecyclerLayoutManager> helpers);

    public abstract RecyclerLayoutManager getHelper(int index);
}
