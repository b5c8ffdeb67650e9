/*
 * Supplies NovelChapter rows to a chapter list, reusing each row's views through a holder kept in
 * the view tag. Title colour depends on read state and night mode, and the selected chapter
 * overrides it. The VIP icon shows only for vip chapters while hideVipBadge is off and the id is
 * not in hiddenIds. setItems and setSelectedId change state and then refresh the list.
 */
package app.reader.share;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnetec.i18n.app.R;

import app.novel.chapter.NovelChapter;

import app.reader.option.ReaderOption;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 章节目录列表适配器
 */
public class ReaderIndexAdapter extends BaseAdapter {

    public Context context;
    public List<NovelChapter> items;
    public boolean nightMode;
    /**
     * Compared with chapter ids, not list positions.
     */
    public int selectedId;
    public boolean hideVipBadge = false;

    /**
     * Chapter ids whose VIP badge stays hidden; the constructor creates it empty, so getView can
     * query it straight away.
     */
    public Set<Integer> hiddenIds;

    @Override
    public Object getItem(int position) {
        return  items.get(position);
    }

    @Override
    public long getItemId(int position){
        // The row id is the chapter id, matching how selectedId is compared.
        return items.get(position).id;
    }

    /**
     * Looks up the title and VIP views once per inflated row, so recycled rows skip findViewById.
     */
    public static class IndexViewHolder{
        public TextView title;
        public ImageView vipIcon;

        public IndexViewHolder(View view){
            title = (TextView) view.findViewById(R.id.reader_index_name);
            vipIcon = (ImageView) view.findViewById(R.id.reader_index_vip);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; attachToRoot is false because
        // the list adds the row itself.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.reader__item_index,parent,false);

            convertView.setTag(new IndexViewHolder(convertView));
        }

        NovelChapter novelChapter = items.get(position);
        IndexViewHolder viewHolder = (IndexViewHolder)convertView.getTag();

        viewHolder.title.setText(novelChapter.title);

        // 已读与未读章节按日间/夜间模式使用不同颜色
        if(novelChapter.read){
            viewHolder.title.setTextColor(Color.parseColor(nightMode ? "#797979" : "#333333"));
        }else {
            viewHolder.title.setTextColor(Color.parseColor(nightMode ?"#424242" : "#999999"));
        }

        // Applied after the read colour, so the selected chapter shows the highlight whatever its
        // read state.
        if(novelChapter.id == selectedId){
            viewHolder.title.setTextColor(Color.parseColor("#FF6D7E"));
        }

        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        if(novelChapter.vip == 0 || hideVipBadge || hiddenIds.contains(novelChapter.id)){
            viewHolder.vipIcon.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public ReaderIndexAdapter(Context context, ReaderOption readerOption){
        this.context = context;
        this.items = new ArrayList<NovelChapter>();
        this.hiddenIds = new HashSet<Integer>();
    }

    public List<NovelChapter> getItems(){return this.items;}

    public void setSelectedId(int selectedId){
        this.selectedId = selectedId;
        this.notifyDataSetChanged();
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list.
     */
    public void setItems(List<NovelChapter> items){
        this.items.clear();
        this.items.addAll(items);

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

}
