/*
 * A DiffUtil callback that compares two lists of reading-history entries so a RecyclerView can
 * apply only the changed rows. DiffUtil first pairs entries through areItemsTheSame, which matches
 * on book id alone. It then calls areContentsTheSame on each matched pair to decide whether that
 * row must be rebound, and getChangePayload for pairs whose contents differ. Both lists are kept
 * as the references passed in, so later changes to those lists are seen by every call.
 */
package app.comment.diff;

import app.model.ReadingHistory;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class CommentDiffCallback extends DiffUtil.Callback {
    /**
     * DiffUtil passes positions that index into oldList and newList, so each position must stay
     * below the matching size method's result.
     */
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
        isItemMatched &= (oldBook.book.bookId == newBook.book.bookId);
        // Intrinsics.areEqual is a null-safe equals: two nulls match, and a null on only one side
        // does not.
        isItemMatched &= Intrinsics.areEqual((Object) oldBook.book.name, (Object) newBook.book.name);
        isItemMatched &= Intrinsics.areEqual((Object) oldBook.lastReadChapterTitle, (Object) newBook.lastReadChapterTitle);
        isItemMatched &= Intrinsics.areEqual((Object) oldBook.book.authorName, (Object) newBook.book.authorName);
        isItemMatched &= Intrinsics.areEqual((Object) oldBook.book.category, (Object) newBook.book.category);
        isItemMatched &= Intrinsics.areEqual((Object) oldBook.book.subCategory, (Object) newBook.book.subCategory);
        isItemMatched &= oldBook.readProgress == newBook.readProgress;
        // coverInfo is compared with its own equals, not by reference, through the same null-safe
        // helper.
        isItemMatched &= Intrinsics.areEqual(oldBook.book.coverInfo, newBook.book.coverInfo);
        return isItemMatched;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // two entries are the same item when their ids match
        ReadingHistory oldItem = oldList.get(oldItemPosition);
        ReadingHistory newItem = newList.get(newItemPosition);
        // With old [A id 1, B id 2] and new [B id 2], the pair (1, 0) matches, so B is kept and A
        // is reported as removed.
        return oldItem.book.bookId == newItem.book.bookId;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Every changed pair gets the same constant payload, so the change is reported with a
        // non-null payload that does not say which field differed.
        return "";
    }
}
