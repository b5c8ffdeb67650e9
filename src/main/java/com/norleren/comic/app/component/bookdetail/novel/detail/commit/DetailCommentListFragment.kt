/*
 * Shows a comment list inside a parent screen. Once the view exists, it wires
 * DetailCommentListAdapter into the RecyclerView. After that, it takes whole comment lists pushed
 * in through setComments. Child clicks in rows go to CommentItemChildClickListener, which is given
 * this fragment. runIfLoggedIn runs an action only for a signed-in user.
 */
package com.norleren.comic.app.component.bookdetail.novel.detail.commit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.DetailCommentListViewModel
import app.comic.bookdetail.novel.comment.CommentItemChildClickListener
import app.injection.AppProvider
import app.model.Comment
import com.dalnetec.i18n.app.R
import app.util.ImageLoader

class DetailCommentListFragment:Fragment() {
    val mViewModel by lazy { DetailCommentListViewModel() }

    private val mViewList: RecyclerView by ImageLoader.bindView(this, R.id.comment_list_view)

    private val adapter = DetailCommentListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate( R.layout.detail_comment_list_frag,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mViewList.run {
            // Nested scrolling is turned off so that the enclosing view, not the list, handles the
            // scrolling.
            isNestedScrollingEnabled = false
            adapter = this@DetailCommentListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The adapter shows this layout while its data is empty, which includes the time before
        // setComments is first called.
        adapter.setEmptyView(R.layout.detail_comment_empty,mViewList)

        mViewList.addOnItemTouchListener(CommentItemChildClickListener(this))

        // There is no paging here, so the whole list arrives through setComments.
        adapter.setEnableLoadMore(false)

    }

    /**
     * Runs the action only for a user with a positive id; otherwise LoginActivity.start is called with the
     * activity.
     */
    fun runIfLoggedIn(function0: () -> Unit){
        val user = AppProvider.mProviderImpl.userRepository.currentUser
        if (user != null && user.userId > 0){
            function0.invoke()
        }else{
            LoginActivity.start(requireActivity())
        }
    }

    /**
     * A null list is ignored and the previous rows stay. An empty list replaces them and brings up
     * the empty view.
     */
    fun setComments(list: List<Comment>?){
        if (list != null){
            adapter.setNewData(list)
        }
    }

}
