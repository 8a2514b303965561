/*
 * Shows agents in a RecyclerView, one row per AgentsBean with its name, company and actor count,
 * and opens AgentDetailAty for the tapped agent. Callers fill the backing list through add,
 * replace, clear and removeItem, and each of these notifies the RecyclerView of the change.
 * onBindViewHolder then reads the list by position and gives each row a click listener that holds
 * that position. The search flag, fixed at construction, only changes how the company text is
 * drawn.
 */
package com.midalin.vbn.adapter.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.AgentDetailAty;
import com.midalin.vbn.modle.httpmodel.AgentsBean;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

public class AgentList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Activity        mContext;
  private LayoutInflater  inflater;
  private ArrayList<AgentsBean> arrayList;
  /**
   * When true, every holder created by this adapter draws its company text in fake bold.
   */
  private boolean isFromSearch;

  public AgentList_Adapter(Activity mContext){
    this.isFromSearch = false;
    this.mContext = mContext;
    inflater = LayoutInflater.from(mContext);
    arrayList = new ArrayList<>();
  }

  public AgentList_Adapter(Activity mContext,boolean isFromSearch){
    this.isFromSearch = isFromSearch;
    this.mContext = mContext;
    inflater = LayoutInflater.from(mContext);
    arrayList = new ArrayList<>();
  }


  public void add(AgentsBean item) {
    arrayList.add(item);
    notifyDataSetChanged();
  }

  public void add(List<AgentsBean> arrayList) {
    if (ToolsUtils.isEmptyList(arrayList)) {
      return;
    }
    this.arrayList.addAll(arrayList);
    notifyDataSetChanged();
  }

  /**
   * If ToolsUtils.isEmptyList reports the new list empty, the old rows stay and nothing is
   * notified.
   */
  public void replace(List<AgentsBean> arrayList) {
    if (ToolsUtils.isEmptyList(arrayList)) {
      return;
    }
    this.arrayList.clear();
    this.arrayList.addAll(arrayList);
    notifyDataSetChanged();
  }

  public void clear() {
    if (ToolsUtils.isEmptyList(arrayList)) {
      return;
    }
    this.arrayList.clear();
    notifyDataSetChanged();
  }
  /**
   * Listeners keep the position they were bound with, so the rows after the removed one are marked
   * changed and rebound with their new positions. With five rows and position 1, the list drops to
   * four and rows 1 to 3 are rebound. A position outside the list throws from ArrayList.remove.
   */
  public void removeItem(int position) {
    if (ToolsUtils.isEmptyList(this.arrayList)) {
      return;
    }
    this.arrayList.remove(position);
    notifyItemRemoved(position);
    notifyItemRangeChanged(position, arrayList.size() - position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView adds the row itself, while passing the parent
    // lets the layout params fit it.
    View v = LayoutInflater.from(mContext)
        .inflate(R.layout.aty_aclient_search_broker_item, parent, false);
    ViewHolder vh = new ViewHolder(v);
    return vh;
  }


  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    AgentsBean agentBean = arrayList.get(position);

    if (agentBean != null) {
      String agentName = agentBean.getAgentName();
      String agentBeanCompany = agentBean.getCompany();
      int actorCount = agentBean.getActorCount();

      LogUtil.log("agentName:" + agentName);
      viewHolder.tv_aClient_search_actor_lv_item_brokerName.setText(agentName);

      if (!ToolsUtils.isEmpty(agentBeanCompany)) {
        viewHolder.tv_aClient_search_actor_lv_item_brokerCompany.setText(agentBeanCompany);
      } else {
        // Setting an empty company explicitly keeps a reused row from still showing the previous
        // agent's company.
        viewHolder.tv_aClient_search_actor_lv_item_brokerCompany.setText("");
      }

      viewHolder.tv_aClient_search_actor_lv_item_broker_actorNum.setText(String.valueOf(actorCount));
    }
    // A fresh listener on each bind captures this position, so it follows whichever row this
    // holder now shows.
    viewHolder.mItemView.setOnClickListener(new MyOnClickListener(position));
  }


  @Override public int getItemCount() {
    return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
  }


  class ViewHolder extends RecyclerView.ViewHolder {
    private View                                                 mItemView;
    @Bind(R.id.tv_aClient_search_actor_lv_item_brokerName)       TextView tv_aClient_search_actor_lv_item_brokerName;
    @Bind(R.id.tv_aClient_search_actor_lv_item_brokerCompany)    TextView tv_aClient_search_actor_lv_item_brokerCompany;
    @Bind(R.id.tv_aClient_search_actor_lv_item_broker_actorNum)  TextView tv_aClient_search_actor_lv_item_broker_actorNum;

    public ViewHolder(View itemView) {
      super(itemView);
      mItemView = itemView;
      ButterKnife.bind(this, itemView);
      // Runs after ButterKnife.bind, so the company field is already set when its paint is
      // changed.
      if(isFromSearch)
      tv_aClient_search_actor_lv_item_brokerCompany.getPaint().setFakeBoldText(true);
    }
  }


  class MyOnClickListener implements View.OnClickListener {
    private int position;

    public MyOnClickListener(int position) {
      this.position = position;
    }

    @Override public void onClick(View v) {
      // The bean is read at click time using the position from the last bind.
      AgentsBean agentBean = arrayList.get(position);
      if (agentBean != null) {

        agentBean.getAgentName();
        int agentId = agentBean.getAgentId();

        AgentDetailAty.setIntent(mContext,agentId);

      }
    }
  }


  public void setOnClickListener(OnItemClickListener listener) {
    this.mListener = listener;
  }

  private OnItemClickListener mListener;

  public interface OnItemClickListener {

    void onItemDeleteClick(int position, int action);
  }
}
