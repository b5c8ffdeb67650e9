package app.comment.diff;

import app.model.ReadingHistory;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Diffs two ReadingHistory lists; the two-argument methods always take an oldList position first,
 * then a newList position.
 */
public class CommentDiffCallback extends DiffUtil.Callback {
    public List<ReadingHistory> oldList;
    public List<ReadingHistory> newList;

    public CommentDiffCallback(List<ReadingHistory> oldList, List<ReadingHistory> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // compares the shown fields of two items that areItemsTheSame() reports as the same item
        boolean isItemMatched = true;
        ReadingHistory oldBook = oldList.get(oldItemPosition);
        ReadingHistory newBook = newList.get(newItemPosition);
        // Starts with the same id test as areItemsTheSame; every later check still runs, and any
        // mismatch leaves the result false.
        isItemMatched &= (oldBook.getBook().getBookId() == newBook.getBook().getBookId());
        isItemMatched &= Intrinsics.areEqual((Object) oldBook.getBook().getName(), (Object) newBook.getBook().getName());
        isItemMatched &= Intrinsics.areEqual((Object) oldBook.getLastReadChapterTitle(), (Object) newBook.getLastReadChapterTitle());
        isItemMatched &= Intrinsics.areEqual((Object) oldBook.getBook().getAuthorName(), (Object) newBook.getBook().getAuthorName());
        isItemMatched &= Intrinsics.areEqual((Object) oldBook.getBook().getCategory(), (Object) newBook.getBook().getCategory());
        isItemMatched &= Intrinsics.areEqual((Object) oldBook.getBook().getSubCategory(), (Object) newBook.getBook().getSubCategory());
        isItemMatched &= oldBook.getReadProgress() == newBook.getReadProgress();
        isItemMatched &= Intrinsics.areEqual(oldBook.getBook().getCoverInfo(), newBook.getBook().getCoverInfo());
        return isItemMatched;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // two entries are the same item when their ids match
        ReadingHistory oldItem = oldList.get(oldItemPosition);
        ReadingHistory newItem = newList.get(newItemPosition);
        return oldItem.getBook().getBookId() == newItem.getBook().getBookId();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return "";
    }
}
