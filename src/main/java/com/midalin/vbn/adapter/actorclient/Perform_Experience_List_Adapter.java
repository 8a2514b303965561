/*
 * Shows a list of performance-experience entries in a RecyclerView, one row per PartShowsBean held
 * in arrayList. Callers change the data through add, replace, clear and removeItem, and each call
 * notifies the RecyclerView so it rebinds rows. onBindViewHolder copies each entry's fields into
 * the row, hiding any view whose value is empty and hiding the divider on the last row. When
 * isEdit is true, a click on the row reports an edit, and a click on the delete text reports a
 * delete to the OnItemClickListener, with the position looked up at click time.
 */
package com.midalin.vbn.adapter.actorclient;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.modle.httpmodel.ActorUndergoModel;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class Perform_Experience_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private RecyclerView mRecycleView;
    private LayoutInflater inflater;
    /**
     * Created in the constructor and only ever cleared or appended to, never replaced.
     */
    private ArrayList<ActorUndergoModel.DataBean.PartShowsBean> arrayList;
    private OnItemClickListener mListener;

    /**
     * Fixed at construction; decides in every bind whether the edit and delete controls are shown
     * and wired.
     */
    private boolean isEdit;

    public Perform_Experience_List_Adapter(Activity context, RecyclerView mRecycleView,boolean isEdit){
        this.mContext = context;
        this.mRecycleView = mRecycleView;
        inflater =LayoutInflater.from(mContext);
        arrayList = new ArrayList<>();
        this.isEdit=isEdit;
    }

    /**
     * 插入单个数据项
     *
     * @param item
     */
    public void add(ActorUndergoModel.DataBean.PartShowsBean item) {
        // notifyDataSetChanged rebinds all rows, so the row that was last before this add gets its
        // bottom divider shown again.
        arrayList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 插入List集合
     *
     * @param arrayList
     */
    public void add(List<ActorUndergoModel.DataBean.PartShowsBean> arrayList) {
        // A list that ToolsUtils.isEmptyList reports as empty is ignored, and nothing is
        // refreshed.
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * 替换数据
     *
     * @param arrayList
     */
    public void replace(List<ActorUndergoModel.DataBean.PartShowsBean> arrayList) {
        // An empty list leaves the current rows in place instead of clearing them; call clear to
        // empty the adapter.
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.clear();
            this.arrayList .addAll(arrayList);
            notifyDataSetChanged();
        }
    }
    /**
     * 清空所有数据
     */
    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 删除单条数据
     *
     * @param position
     */
    public void removeItem(int position) {
        // position must be within 0 to size-1, or ArrayList throws IndexOutOfBoundsException. Only
        // the removed row is notified, so other rows are not rebound here.
        arrayList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it; RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.frag_aclient_edit_actor_experience_lv_item, viewGroup, false));
    }



    @Override
    public void onBindViewHolder(  RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        final ViewHolder viewHolder= (ViewHolder) holder;
        ActorUndergoModel.DataBean.PartShowsBean undergoModel = arrayList.get(i);
        // For a null entry the whole body is skipped, so a recycled holder keeps whatever the
        // previous row bound into it.
        if(undergoModel!=null){
            String tv_lv_item_actor_perfrom_filmName = undergoModel.getCrewName();//剧名
            String tv_lv_item_actor_perfrom_filmTheme = undergoModel.getType();//剧集
            String tv_lv_item_actor_perfrom_year = undergoModel.getShootDate();//年份

            String tv_lv_item_actor_perfrom_partName = undergoModel.getRoleName();//饰演角色
            undergoModel.getRoleLevelTags();//角色定位
            String layout_lv_item_actor_perfrom_director = undergoModel.getDirector();//导演
            String layout_lv_item_actor_perfrom_actor = undergoModel.getActors();//演员
            String tv_lv_item_actor_perfrom_orther = undergoModel.getDescription();//描述

            /**剧名为空隐藏*/
            if(ToolsUtils.isEmpty(tv_lv_item_actor_perfrom_filmName)){
                viewHolder.tv_lv_item_actor_perfrom_filmName.setVisibility(View.GONE);
            }else{
                viewHolder.tv_lv_item_actor_perfrom_filmName.setVisibility(View.VISIBLE);
                viewHolder.tv_lv_item_actor_perfrom_filmName.setText(tv_lv_item_actor_perfrom_filmName);
            }
            /**剧集为空隐藏*/
            if(ToolsUtils.isEmpty(tv_lv_item_actor_perfrom_filmTheme)){
                viewHolder.tv_lv_item_actor_perfrom_filmTheme.setVisibility(View.GONE);
            }else{
                viewHolder.tv_lv_item_actor_perfrom_filmTheme.setVisibility(View.VISIBLE);
                viewHolder.tv_lv_item_actor_perfrom_filmTheme.setText(tv_lv_item_actor_perfrom_filmTheme);
            }
            /**年份为空隐藏*/
            if(ToolsUtils.isEmpty(tv_lv_item_actor_perfrom_year)){
                viewHolder.tv_lv_item_actor_perfrom_year.setVisibility(View.GONE);
            }else{
                viewHolder.tv_lv_item_actor_perfrom_year.setVisibility(View.VISIBLE);
                viewHolder.tv_lv_item_actor_perfrom_year.setText(tv_lv_item_actor_perfrom_year);
            }
            /**饰演角色为空隐藏*/
            if(ToolsUtils.isEmpty(tv_lv_item_actor_perfrom_partName)){
                viewHolder.tv_lv_item_actor_perfrom_partName.setVisibility(View.GONE);
            }else{
                viewHolder.tv_lv_item_actor_perfrom_partName.setVisibility(View.VISIBLE);
                viewHolder.tv_lv_item_actor_perfrom_partName.setText(tv_lv_item_actor_perfrom_partName);
            }
            /**角色定位为空隐藏*/
            if(!ToolsUtils.isEmptyList(undergoModel.getRoleLevelTags())){
                String lv_item_actor_perfrom_positon = undergoModel.getRoleLevelTags().get(0);//角色定位

                viewHolder.tv_lv_item_actor_perfrom_line_positon.setText(lv_item_actor_perfrom_positon);
                viewHolder.tv_lv_item_actor_perfrom_line_positon.setVisibility(View.VISIBLE);

            }else{
                viewHolder.tv_lv_item_actor_perfrom_line_positon.setVisibility(View.GONE);
            }
            /**导演为空隐藏*/
            if(ToolsUtils.isEmpty(layout_lv_item_actor_perfrom_director)){
                viewHolder.layout_lv_item_actor_perfrom_director.setVisibility(View.GONE);
            }else{
                viewHolder.layout_lv_item_actor_perfrom_director.setVisibility(View.VISIBLE);
                viewHolder.tv_lv_item_actor_perfrom_director.setText(layout_lv_item_actor_perfrom_director);
            }
            /**演员为空隐藏*/
            if(ToolsUtils.isEmpty(layout_lv_item_actor_perfrom_actor)){
                viewHolder.layout_lv_item_actor_perfrom_actor.setVisibility(View.GONE);
            }else{
                viewHolder.layout_lv_item_actor_perfrom_actor.setVisibility(View.VISIBLE);
                viewHolder.tv_lv_item_actor_perfrom_actor.setText(layout_lv_item_actor_perfrom_actor);
            }
            /**其他描述为空隐藏*/
            if(ToolsUtils.isEmpty(tv_lv_item_actor_perfrom_orther)){
                viewHolder.tv_lv_item_actor_perfrom_orther.setVisibility(View.GONE);
            }else{
                viewHolder.tv_lv_item_actor_perfrom_orther.setVisibility(View.VISIBLE);
                viewHolder.tv_lv_item_actor_perfrom_orther.setText(tv_lv_item_actor_perfrom_orther);
            }

            /**判断是否是最后一条,是则隐藏*/
            if(!ToolsUtils.isEmptyList(arrayList)&&i==arrayList.size()-1){
                viewHolder.line_bottom.setVisibility(View.GONE);
            }else{
                viewHolder.line_bottom.setVisibility(View.VISIBLE);
            }


            /**判断编辑和删除按钮是否显示*/
            if(!isEdit){
                viewHolder.layout_edit.setVisibility(View.GONE);
            }else{
                viewHolder.layout_edit.setVisibility(View.VISIBLE);

                // The edit callback hangs on the whole row view, not on the edit text view. A new
                // listener replaces the old one on every bind.
                viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mListener is read when the click happens, so a listener set after
                        // binding still receives clicks.
                        if(mListener!=null){
                            // The position is resolved when the click happens rather than captured
                            // from i, since i goes stale once rows are removed without a rebind;
                            // RecyclerViewUtils.getAdapterPosition takes the RecyclerView and the
                            // holder and returns the index used into arrayList.
                            int position=RecyclerViewUtils.getAdapterPosition(mRecycleView,viewHolder);
                            mListener.onItemEditClick(position,arrayList.get(position));
                        }
                    }
                });

                viewHolder.tv_lv_item_actor_perfrom_delete.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(mListener!=null){
                                    int position=RecyclerViewUtils.getAdapterPosition(mRecycleView,viewHolder);
                                    // Delete reports the entry's part-show id rather than the
                                    // bean; the adapter does not remove the row itself.
                                    mListener.onItemDeleteClick(position,arrayList.get(position).getPartShowId());
                                }
                            }
                        }
                );
            }
        }
    }

    @Override
    public int getItemCount() {
        // getItemCount checks for null before reading size.
        return arrayList==null ? 0:arrayList.size();
    }

    public void setOnClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {

        /**
         * Receives the position resolved at click time and the entry stored there.
         */
        void onItemEditClick(int position, ActorUndergoModel.DataBean.PartShowsBean Bean);

        void onItemDeleteClick(int position, int id);
    }

    /**
     * mItemView holds the same view as itemView and is where the edit click listener is attached.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private View rl_editActor_photo;
        private View mItemView;

        @Bind(R.id.tv_lv_item_actor_perfrom_filmName)
        TextView tv_lv_item_actor_perfrom_filmName;
        @Bind(R.id.tv_lv_item_actor_perfrom_filmTheme)
        TextView tv_lv_item_actor_perfrom_filmTheme;
        @Bind(R.id.tv_lv_item_actor_perfrom_year)
        TextView tv_lv_item_actor_perfrom_year;
        @Bind(R.id.tv_lv_item_actor_perfrom_partName)
        TextView tv_lv_item_actor_perfrom_partName;
        @Bind(R.id.tv_lv_item_actor_perfrom_line_positon)
        TextView tv_lv_item_actor_perfrom_line_positon;
        @Bind(R.id.layout_lv_item_actor_perfrom_director)
        RelativeLayout layout_lv_item_actor_perfrom_director;
        @Bind(R.id.layout_lv_item_actor_perfrom_actor)
        RelativeLayout layout_lv_item_actor_perfrom_actor;
        @Bind(R.id.tv_lv_item_actor_perfrom_director)
        TextView tv_lv_item_actor_perfrom_director;
        @Bind(R.id.tv_lv_item_actor_perfrom_actor)
        TextView tv_lv_item_actor_perfrom_actor;
        @Bind(R.id.tv_lv_item_actor_perfrom_orther)
        TextView tv_lv_item_actor_perfrom_orther;
        @Bind(R.id.layout_edit)
        LinearLayout layout_edit;
        @Bind(R.id.tv_lv_item_actor_perfrom_edit)
        TextView tv_lv_item_actor_perfrom_edit;
        @Bind(R.id.tv_lv_item_actor_perfrom_delete)
        TextView tv_lv_item_actor_perfrom_delete;
        @Bind(R.id.line_bottom)
        View line_bottom;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            // Binding runs after super so that the row view is already stored when ButterKnife
            // fills in the fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
