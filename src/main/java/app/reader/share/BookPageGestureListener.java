/*
 * Turns touch gestures into page turns on a BookPageView2 by reading and writing its state through
 * static accessors. The state bits hold two fields that are masked separately: a state (single
 * page, turning, scrolling) and a direction (none, next, prev). Every callback reads and updates
 * these bits. In a drag, onDown resets offsets, then onScroll fixes the direction, preloads that
 * neighbour, moves the page with the finger and marks it turning. onFling then either completes
 * the turn or animates the page back to its rest position. Taps toggle the menu in the menu area,
 * or turn a page from the next or previous tap areas.
 */
package app.reader.share;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalratec.core.BookPageView2;
import com.zalratec.view.ReaderActivity;

import app.reader.listener2.PageViewCallback;
import app.ui.pageturn.VerticalPageTurn;

/**
 * 页面手势监听器
 *
 */

public class BookPageGestureListener implements GestureDetector.OnGestureListener {
    /**
     * The view whose state bits, drag offsets, scroller and page references every callback reads
     * and changes; it is set once in the constructor.
     */
    public final BookPageView2 bookPageView;

    /**
     * If a scroll animation is running, forceFinished cuts it short and the state bits are left as
     * they are. Otherwise the direction is cleared so the next onScroll picks it afresh, and the
     * state becomes STATE_SINGLE_PAGE.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        if ((BookPageView2.getStateBits(bookPageView) & BookPageView2.STATE_MASK) == BookPageView2.STATE_SCROLLING) {
            BookPageView2.getScroller(bookPageView).forceFinished(true);
        } else {
            BookPageView2.applyStateBits(bookPageView, BookPageView2.DIRECTION_NONE, BookPageView2.DIRECTION_MASK);
            BookPageView2.applyStateBits(bookPageView, BookPageView2.STATE_SINGLE_PAGE, BookPageView2.STATE_MASK);
        }
        // Drag offsets are deltas from the down point, so each gesture starts them at zero.
        BookPageView2.setDragOffsetX(bookPageView, 0);
        BookPageView2.setDragOffsetY(bookPageView, 0);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int startX;
        int startY;
        int dx;
        int dy;
        if ((BookPageView2.getStateBits(bookPageView) & BookPageView2.STATE_MASK) == BookPageView2.STATE_SCROLLING) {
            return true;
        }
        // The total drag is recomputed from the gesture's first and last events; the settle-back
        // animation below starts from these offsets.
        BookPageView2.setDragOffsetX(bookPageView, (int) (e2.getX() - e1.getX()));
        BookPageView2.setDragOffsetY(bookPageView, (int) (e2.getY()-e1.getY()));
        if ((BookPageView2.getStateBits(bookPageView) & BookPageView2.DIRECTION_MASK) == BookPageView2.DIRECTION_NEXT) {
            if (bookPageView.checkReachEnd()) {
                return true;
            }
            boolean toNext = false;
            boolean currentShadowed = false;
            // For NEXT, onScroll keeps scrollX at pageWidth plus the drag, so it falls as the
            // finger moves left. The turn completes past half the width or on a fast leftward
            // fling. With width 1080 and a drag of -580, scrollX is 500, which is below 540, so
            // the page turns.
            if (BookPageView2.getScrollX(bookPageView) < BookPageView2.getPageWidth(bookPageView) / 2.0F || -velocityX > BookPageView2.getMinFlingVelocity(bookPageView)) {
                toNext = true;
            }
            // True once the page has moved at all from its rest position at pageWidth.
            if (BookPageView2.getScrollX(bookPageView) < BookPageView2.getPageWidth(bookPageView)) {
                currentShadowed = true;
            }

            // A vertical turn replaces the horizontal test: it needs scrollY below two thirds of
            // the height or a fast upward fling. With height 1800, a scrollY of 1100 is below 1200
            // and turns the page.
            if (BookPageView2.getAnimatorRender(bookPageView) instanceof VerticalPageTurn) {
                toNext = false;
                currentShadowed = false;
                if (BookPageView2.getScrollY(bookPageView) < BookPageView2.getPageHeight(bookPageView) / 3.0F * 2.0F || -velocityY > BookPageView2.getMinFlingVelocity(bookPageView)) {
                    toNext = true;
                }
                if (BookPageView2.getScrollY(bookPageView) < BookPageView2.getPageHeight(bookPageView)) {
                    currentShadowed = true;
                }
            }

            if (toNext) {
                bookPageView.turnToNextPage();
            } else {
                // There is nothing to animate back unless the page moved and a drag turn is in
                // progress.
                if (!currentShadowed || (BookPageView2.getStateBits(bookPageView) & BookPageView2.STATE_MASK) != BookPageView2.STATE_TURNING) {
                    return true;
                }
                // SCROLLING makes onScroll and onFling ignore input while the scroller returns the
                // page. With width 1080 and a drag of -300, the scroll starts at 780 and moves
                // +300 back to 1080.
                BookPageView2.applyStateBits(bookPageView, BookPageView2.STATE_SCROLLING, BookPageView2.STATE_MASK);
                BookPageView2.applyStateBits(bookPageView, BookPageView2.DIRECTION_NONE, BookPageView2.DIRECTION_MASK);
                startX = BookPageView2.getDragOffsetX(bookPageView) + BookPageView2.getPageWidth(bookPageView);
                startY = BookPageView2.getDragOffsetY(bookPageView) + BookPageView2.getPageHeight(bookPageView);
                dx = -BookPageView2.getDragOffsetX(bookPageView);
                dy = -BookPageView2.getDragOffsetY(bookPageView);
                BookPageView2.getScroller(bookPageView).startScroll(startX, startY, dx, dy,BookPageView2.SCROLL_DURATION);
                bookPageView.postInvalidate();
            } } else {
            // Any direction other than NEXT, including DIRECTION_NONE, is handled as a backward
            // turn.
            if (bookPageView.checkReachStart()) {
                return true;
            }
            boolean toPrev = false;
            boolean currentShadowed = false;
            // For PREV, scrollX follows the rightward drag. The turn completes past half the width
            // or on a fast rightward fling, so a drag of 600 on width 1080 turns the page.
            if (BookPageView2.getScrollX(bookPageView) > BookPageView2.getPageWidth(bookPageView) / 2.0F || velocityX > BookPageView2.getMinFlingVelocity(bookPageView)) {
                toPrev = true;
            }
            // Compared against the same -getEffectType() floor that onScroll clamps scrollX to.
            if (BookPageView2.getScrollX(bookPageView) > -(BookPageView2.getAnimatorRender(bookPageView).getEffectType())) {
                currentShadowed = true;
            }
            if (BookPageView2.getAnimatorRender(bookPageView) instanceof VerticalPageTurn) {
                toPrev = false;
                currentShadowed = false;
                // In vertical mode a third of the page height, or a fast downward fling, is enough
                // to go back.
                if (BookPageView2.getScrollY(bookPageView) > BookPageView2.getPageHeight(bookPageView) / 3.0F || velocityY > BookPageView2.getMinFlingVelocity(bookPageView)) {
                    toPrev = true;
                }
                if (BookPageView2.getScrollY(bookPageView) > -(BookPageView2.getAnimatorRender(bookPageView).getEffectType())) {
                    currentShadowed = true;
                }
            }
            if (toPrev) {
                bookPageView.turnToPrevPage();
            } else {
                if (!currentShadowed || (BookPageView2.getStateBits(bookPageView) & BookPageView2.STATE_MASK) != BookPageView2.STATE_TURNING) {
                    return true;
                }
                BookPageView2.applyStateBits(bookPageView, BookPageView2.STATE_SCROLLING, BookPageView2.STATE_MASK);
                BookPageView2.applyStateBits(bookPageView, BookPageView2.DIRECTION_NONE, BookPageView2.DIRECTION_MASK);
                // The animation runs from the current drag offset to -getEffectType(), the floor
                // used by onScroll.
                startX = BookPageView2.getDragOffsetX(bookPageView);
                startY = BookPageView2.getDragOffsetY(bookPageView);
                dx = -BookPageView2.getDragOffsetX(bookPageView) - BookPageView2.getAnimatorRender(bookPageView).getEffectType();
                dy = -BookPageView2.getDragOffsetY(bookPageView) - BookPageView2.getAnimatorRender(bookPageView).getEffectType();
                BookPageView2.getScroller(bookPageView).startScroll(startX, startY, dx, dy, BookPageView2.SCROLL_DURATION);
                bookPageView.postInvalidate();
            }
        }
        return true;
    }

    public BookPageGestureListener(BookPageView2 bookPageView){
        this.bookPageView = bookPageView;
    }

    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if ((BookPageView2.getStateBits(bookPageView) & BookPageView2.STATE_MASK) == BookPageView2.STATE_SCROLLING) {
            return true;
        }
        BookPageView2.setDragOffsetX(bookPageView, (int) (e2.getX()-e1.getX()));
        BookPageView2.setDragOffsetY(bookPageView, (int) (e2.getY() - e1.getY()));

        // The direction is chosen only on the first scroll of a gesture, while it is still NONE.
        // From then on it is fixed, so reversing the finger mid-drag does not switch neighbours.
        // The matching neighbour page is preloaded once, at that moment.
        if ((BookPageView2.getStateBits(bookPageView) & BookPageView2.DIRECTION_MASK) == BookPageView2.DIRECTION_NONE) {
            boolean directionPrev = false;
            if (BookPageView2.getDragOffsetX(bookPageView) > 0) {  // dragging right goes back a page
                directionPrev = true;
            }
            if (BookPageView2.getAnimatorRender(bookPageView) instanceof VerticalPageTurn) {
                directionPrev = false;
                if (BookPageView2.getDragOffsetY(bookPageView) > 0) {
                    directionPrev = true;
                }
            }

            if (directionPrev) {
                BookPageView2.triggerPrevPagePreload(bookPageView);
                BookPageView2.applyStateBits(bookPageView, BookPageView2.DIRECTION_PREV, BookPageView2.DIRECTION_MASK);
            } else {
                BookPageView2.triggerNextPagePreload(bookPageView);
                BookPageView2.applyStateBits(bookPageView, BookPageView2.DIRECTION_NEXT, BookPageView2.DIRECTION_MASK);
            }
        }

        int direction = BookPageView2.getStateBits(bookPageView) & BookPageView2.DIRECTION_MASK;

        if (direction == BookPageView2.DIRECTION_PREV) {
            // At the start of the book the method returns here, which also skips setting
            // STATE_TURNING, so a later fling finds nothing to settle back.
            if((!BookPageView2.getCurrentPage(bookPageView).hasPreviousPage() && BookPageView2.getPrevPage(bookPageView) == null) || bookPageView.checkReachStart()){
                return true;
            }else {
                // The page follows the drag, but max keeps it from going below -getEffectType().
                BookPageView2.setScrollX(bookPageView, (float) Math.max(BookPageView2.getDragOffsetX(bookPageView), -BookPageView2.getAnimatorRender(bookPageView).getEffectType()));
                BookPageView2.setScrollY(bookPageView, (float) Math.max(BookPageView2.getDragOffsetY(bookPageView), -BookPageView2.getAnimatorRender(bookPageView).getEffectType()));
        }
        }

        if (direction == BookPageView2.DIRECTION_NEXT) {
            if((!BookPageView2.getCurrentPage(bookPageView).hasNextPage() && BookPageView2.getNextPage(bookPageView) == null) || bookPageView.checkReachEnd()){
                return true;
            }else {
                // min caps the position at its rest value, so a rightward jitter during a NEXT
                // drag cannot push the page past it. With width 1080, a drag of -200 gives 880 and
                // a drag of +50 stays at 1080.
                BookPageView2.setScrollX(bookPageView, (float) Math.min(BookPageView2.getDragOffsetX(bookPageView) + BookPageView2.getPageWidth(bookPageView), BookPageView2.getPageWidth(bookPageView)));
                BookPageView2.setScrollY(bookPageView, (float) Math.min(BookPageView2.getDragOffsetY(bookPageView) + BookPageView2.getPageHeight(bookPageView), BookPageView2.getPageHeight(bookPageView)));
            }
        }

        // The onFling settle-back paths run only when this state is set.
        BookPageView2.applyStateBits(bookPageView, BookPageView2.STATE_TURNING, BookPageView2.STATE_MASK);
        bookPageView.invalidate();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // Not need to handle
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // The menu area is checked first and always returns true, so taps there never turn pages;
        // the cast requires the listener to be a PageViewCallback.
        if(BookPageView2.isPointInTouchArea(bookPageView, (int)e.getX(),(int)e.getY()) ){
            if(BookPageView2.getMenuAreaClickListener(bookPageView) != null){
                ReaderActivity.getMenuView(((PageViewCallback) BookPageView2.getMenuAreaClickListener(bookPageView)).activity).toggle();
            }
            return true;
            }
        // Edge taps are ignored while a scroll animation runs; otherwise the neighbour is
        // preloaded before the turn, as in onScroll.
        if(BookPageView2.isNextTapArea(bookPageView, e.getX(),e.getY()) && (BookPageView2.getStateBits(bookPageView) & BookPageView2.STATE_MASK) !=BookPageView2.STATE_SCROLLING){
            if(bookPageView.checkReachEnd()){
                return true;
            }
            BookPageView2.triggerNextPagePreload(bookPageView);
            bookPageView.turnToNextPage();
        }else if(BookPageView2.isPrevTapArea(bookPageView, e.getX(),e.getY()) && (BookPageView2.getStateBits(bookPageView) & BookPageView2.STATE_MASK) !=BookPageView2.STATE_SCROLLING ){
            if(bookPageView.checkReachStart()){
                return true;
            }
            BookPageView2.triggerPrevPagePreload(bookPageView);
            bookPageView.turnToPrevPage();
        }

        return true;
    }
}
