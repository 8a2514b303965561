/*
 * Shows a crew's roles as editable RecyclerView rows and sends saves, deletes and recruit toggles
 * to the server through HttpSender. Each row keeps two parallel records. arrayList holds the role
 * as loaded or last saved and drives what is bound. alterRolesModelList holds a same-index
 * AlterRolesModel that collects the user's picks as tag ids. The add, replace and removeItem
 * methods change both lists together. Each click listener reads both lists at its bound position,
 * so the two lists must stay the same length and order. Tag names and ids are converted through
 * three tag catalogues loaded once in the constructor.
 */
package com.midalin.vbn.adapter.crewclient;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
import com.midalin.vbn.custom.popwindow.SelectOneFlagPopunWindow;
import com.midalin.vbn.custom.popwindow.SelectOneTagPopupWindow;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.AddRoleResultModel;
import com.midalin.vbn.modle.httpmodel.AlterRolesModel;
import com.midalin.vbn.modle.httpmodel.CrewRolesListModel;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleTipsDialog;
import com.midalin.vbn.utils.HandleVersionSDKUtil;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.StringUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Edit_AlterPartList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. Index i here and index i in alterRolesModelList describe the same
     * role.
     */
    private ArrayList<CrewRolesListModel.DataBean.RolesBean>  arrayList;
    private LayoutInflater inflater;
    /**
     * Kept as an Activity because it is used for resources, popup windows, dialogs, progress
     * dialogs and broadcasts, not only for inflation.
     */
    private Activity mContext;
    /**
     * Edit state for each row, rebuilt from arrayList by initAlterRolesModelList. Selection popups
     * write tag ids into these models, and only Save sends them to the server.
     */
    public List<AlterRolesModel> alterRolesModelList;

    /**
     * Tag catalogues for role level, age and character. They are used in both directions: names to
     * ids when building edit models, and ids to names after a successful save.
     */
    private List<TagsBean> linePostionList;
    private List<TagsBean> agesList;
    private List<TagsBean> characterList;
    private List<TagsBean> sexList;
    private Map<Integer, AlterRolesModel> alterRolesModelMap;
    /**
     * Used by the delete handler to find the holder's current adapter position at click time.
     */
    private RecyclerView recyclerView;

    /**
     * Loads the tag catalogues before any data arrives, because initAlterRolesModelList and the
     * popups depend on them.
     */
    public Edit_AlterPartList_Adapter(Activity context,RecyclerView recyclerView) {
        this.mContext = context;
        this.recyclerView = recyclerView;
        this.inflater = LayoutInflater.from(context);
        arrayList = new ArrayList<>();
        alterRolesModelList = new ArrayList<>();
        getInitialInformation();
    }

    /**
     * Inserts a role at the top and rebuilds every edit model, so unsaved picks in other rows are
     * lost.
     */
    public void add(CrewRolesListModel.DataBean.RolesBean model) {
        arrayList.add(0,model);
        notifyItemInserted(0);
        // Every existing row moves down by one. For example, with three rows the old row 0 becomes
        // row 1, and so on. Rebinding the whole range makes each row's listeners capture its new
        // position.
        notifyItemRangeChanged(0, arrayList.size());
        initAlterRolesModelList();
    };

    /**
     * Each lookup passes false as its second argument to InitialInformationUtil. All three lists
     * stay fixed for the adapter's lifetime.
     */
    private void getInitialInformation() {
       linePostionList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_ROLELEVEL_TYPE,false);
       agesList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_AGE_TYPE,false);
       characterList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_CHARACTER_TYPE,false);
    }

    /**
     * Appends the roles and rebuilds the whole edit list, which drops unsaved picks in the
     * existing rows too. An empty or null list does nothing.
     */
    public void add(List<CrewRolesListModel.DataBean.RolesBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.addAll(arrayList);
            initAlterRolesModelList();
            notifyDataSetChanged();
        }
    }
    /**
     * Swaps in a new role list only when it has items. Passing an empty list leaves the current
     * rows on screen; use clear() to empty the adapter.
     */
    public void replace(List<CrewRolesListModel.DataBean.RolesBean> arrayList) {
        if(!ToolsUtils.isEmptyList(arrayList)){
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            initAlterRolesModelList();;
            notifyDataSetChanged();
        }
    }

    /**
     * Builds one AlterRolesModel per role, in the same order, so indexes match arrayList. Optional
     * fields are set only when present, so absent ones keep the model's defaults.
     */
    private void initAlterRolesModelList() {
        alterRolesModelList.clear();
        if(!ToolsUtils.isEmptyList(arrayList)){
            for (int i = 0; i < arrayList.size(); i++) {
                CrewRolesListModel.DataBean.RolesBean rolesBean = arrayList.get(i);
                String roleName = rolesBean.getRoleName();
                int gender = rolesBean.getGender();
                List<String> ageTags = rolesBean.getAgeTags();
                List<String> roleLevelTags = rolesBean.getRoleLevelTags();
                List<String> characterTags = rolesBean.getCharacterTags();
                String roleIntro = rolesBean.getRoleIntro();
                String otherClaim = rolesBean.getOtherClaim();
                AlterRolesModel alterRolesModel = new AlterRolesModel();
                alterRolesModel.setCrewId(rolesBean.getCrewId());
                alterRolesModel.setRoleId(rolesBean.getRoleId());
                // checkRoleData treats a zero tag id or gender and an empty name or intro as
                // unset.
                if(!ToolsUtils.isEmpty(roleName)){
                    alterRolesModel.setRoleName(roleName);
                }
                if(!ToolsUtils.isEmptyList(ageTags)){
                    // Roles carry tag names, but the server takes ids, so the first name is
                    // converted through the catalogue. With ageTags ["A","B"], only "A" is looked
                    // up and "B" is ignored.
                    alterRolesModel.setAgeTags(InitialInformationUtil.getInstance().getTagIdByName(agesList,ageTags.get(0)));
                }
                // Only positive gender codes are copied. Zero or negative codes leave the model's
                // default, which validation rejects.
                if(gender > 0){
                    alterRolesModel.setGender(gender);
                }
                if(!ToolsUtils.isEmptyList(roleLevelTags)){
                    alterRolesModel.setRoleLevelTags(InitialInformationUtil.getInstance().getTagIdByName(linePostionList,roleLevelTags.get(0)));
                }
                if(!ToolsUtils.isEmptyList(characterTags)){
                    alterRolesModel.setCharacterTags(InitialInformationUtil.getInstance().getTagIdByName(characterList,characterTags.get(0)));
                }
                if(!ToolsUtils.isEmpty(roleIntro)){
                    alterRolesModel.setRoleIntro(roleIntro);
                }
                if(!ToolsUtils.isEmpty(otherClaim)){
                    alterRolesModel.setOtherClaim(otherClaim);
                }
                // Carried over so the Save handler can choose between create and update.
                alterRolesModel.setLocalAdd(rolesBean.isLocalAdd());
                alterRolesModelList.add(alterRolesModel);
            }
        }
    }

    /**
     * Empties both lists. Only the row list triggers a redraw, since the edit list is never
     * displayed.
     */
    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.clear();
            notifyDataSetChanged();
        }
        if(!ToolsUtils.isEmptyList(alterRolesModelList)){
            alterRolesModelList.clear();
        }
    }
    /**
     * Removes the same index from both lists so they stay aligned. Each removal is guarded
     * separately by an emptiness check, so the index must be valid in both lists.
     */
    public void removeItem(int position) {
        if(!ToolsUtils.isEmptyList(alterRolesModelList)){
            alterRolesModelList.remove(position);
        }
        if(!ToolsUtils.isEmptyList(arrayList)){
            arrayList.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows that shifted up. For example, with 5 rows, removing index 2 leaves
            // 4, and rows 2 and 3 are rebound with new positions.
            notifyItemRangeChanged(position, arrayList.size() - position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not used.
        return new ViewHolder(inflater.inflate(R.layout.frag_crewclient_edit_add_part_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Rows are bound from arrayList, not from alterRolesModelList. A rebind therefore shows
        // the role as loaded or last saved, not the unsaved picks.
        CrewRolesListModel.DataBean.RolesBean rolesBean = arrayList.get(position);
        String roleName = rolesBean.getRoleName();
        int gender = rolesBean.getGender();
        List<String> ageTags = rolesBean.getAgeTags();
        List<String> roleLevelTags = rolesBean.getRoleLevelTags();
        List<String> characterTags = rolesBean.getCharacterTags();
        String roleIntro = rolesBean.getRoleIntro();
        String otherClaim = rolesBean.getOtherClaim();
        boolean isRecruit = rolesBean.isIsRecruit();
        boolean isLocalAdd = rolesBean.isLocalAdd();

        //初始化Ui
        switch (gender) {
            // Gender codes 1, 2 and 3 each get a fixed label and the selected colour. Any other
            // code, including 0, falls to the placeholder branch.
            case 1:
                handleSelectedTextViewColor(viewHolder.tv_crew_edit_addPart_partSex);
                viewHolder.tv_crew_edit_addPart_partSex.setText("不限");
                break;
            case 2:
                handleSelectedTextViewColor(viewHolder.tv_crew_edit_addPart_partSex);
                viewHolder.tv_crew_edit_addPart_partSex.setText("男");
                break;
            case 3:
                handleSelectedTextViewColor(viewHolder.tv_crew_edit_addPart_partSex);
                viewHolder.tv_crew_edit_addPart_partSex.setText("女");
                break;
            // Sets both the prompt text and the grey colour, because a recycled holder may still
            // carry the blue selected colour from another role.
            default:
                viewHolder.tv_crew_edit_addPart_partSex.setText(mContext.getResources().getString(R.string.selectSex));
                viewHolder.tv_crew_edit_addPart_partSex.setTextColor(mContext.getResources().getColor(R.color.text_color_b4b4b4));
                break;
        }

        // Shows only the first age tag. Level tags below follow the same pattern: the first name
        // in blue, or a grey prompt.
        if(!ToolsUtils.isEmptyList(ageTags)){
            handleSelectedTextViewColor(viewHolder.tv_crew_edit_addPart_partAges);
            viewHolder.tv_crew_edit_addPart_partAges.setText(ageTags.get(0));
        }else{
            viewHolder.tv_crew_edit_addPart_partAges.setText(mContext.getResources().getString(R.string.selectAges));
            viewHolder.tv_crew_edit_addPart_partAges.setTextColor(mContext.getResources().getColor(R.color.text_color_b4b4b4));
        }

        if(!ToolsUtils.isEmptyList(roleLevelTags)){
            handleSelectedTextViewColor(viewHolder.tv_crew_edit_addPart_partLinePosition);
            viewHolder.tv_crew_edit_addPart_partLinePosition.setText(roleLevelTags.get(0));
        }else{
            viewHolder.tv_crew_edit_addPart_partLinePosition.setText(mContext.getResources().getString(R.string.selectLinePosition));
            viewHolder.tv_crew_edit_addPart_partLinePosition.setTextColor(mContext.getResources().getColor(R.color.text_color_b4b4b4));
        }

        // Exactly one of the two label views is visible. The tag view is shown when the role has a
        // character tag, otherwise the reset view acts as the empty prompt. Both open the same
        // picker.
        if(!ToolsUtils.isEmptyList(characterTags)){
            viewHolder.tv_crew_edit_addPart_partLabel.setText(characterTags.get(0));
            viewHolder.tv_crew_edit_addPart_partLabel.setVisibility(View.VISIBLE);
            viewHolder.tv_crew_edit_addPart_resetPartLabel.setVisibility(View.GONE);
        }else{
            viewHolder.tv_crew_edit_addPart_resetPartLabel.setVisibility(View.VISIBLE);
            viewHolder.tv_crew_edit_addPart_partLabel.setVisibility(View.GONE);
        }
        // The text fields are cleared explicitly when empty, because recycled holders would
        // otherwise show another role's text.
        if(!ToolsUtils.isEmpty(roleName)){
            viewHolder.edt_crew_edit_addPart_partName.setText(roleName);
        }else{
            viewHolder.edt_crew_edit_addPart_partName.setText("");
        }

        if(!ToolsUtils.isEmpty(roleIntro)){
            viewHolder.edt_crew_edit_addPart_partIntro.setText(roleIntro);
        }else{
            viewHolder.edt_crew_edit_addPart_partIntro.setText("");
        }

        if(!ToolsUtils.isEmpty(otherClaim)){
            viewHolder.edt_crew_edit_addPart_other.setText(otherClaim);
        }else{
            viewHolder.edt_crew_edit_addPart_other.setText("");
        }
        // INVISIBLE, unlike GONE, keeps the toggle's space in the row, so locally added rows keep
        // the same layout height.
        if(!isLocalAdd){ //说明是接口返回的数据
            viewHolder.layout_crew_edit_openOrClose.setVisibility(View.VISIBLE);
            if(isRecruit){
                changeCloseOrOpenRecruitStatus(viewHolder.tv_crew_edit_open,viewHolder.tv_crew_edit_close,true);
            }else{
                changeCloseOrOpenRecruitStatus(viewHolder.tv_crew_edit_open,viewHolder.tv_crew_edit_close,false);
            }
        }else{ //说明是用户本地添加的数据
            viewHolder.layout_crew_edit_openOrClose.setVisibility(View.INVISIBLE);
        }

        //设置监听事件
        viewHolder.tv_crew_edit_open.setOnClickListener(new MyOnClickListener(position,viewHolder.tv_crew_edit_open,viewHolder.tv_crew_edit_close));
        viewHolder.tv_crew_edit_close.setOnClickListener(new MyOnClickListener(position,viewHolder.tv_crew_edit_open,viewHolder.tv_crew_edit_close));

        // Each bind attaches new listeners that hold this bind's position and the row's widgets. A
        // click uses that position until the row is next rebound.
        viewHolder.tv_crew_edit_addPart_partLinePosition.setOnClickListener(new MyOnClickListener(position,viewHolder.tv_crew_edit_addPart_partLinePosition,viewHolder.tv_crew_edit_addPart_partAges,viewHolder.tv_crew_edit_addPart_partSex,viewHolder.tv_crew_edit_addPart_partLabel,viewHolder.tv_crew_edit_addPart_resetPartLabel,viewHolder.edt_crew_edit_addPart_partName,viewHolder.edt_crew_edit_addPart_partIntro, viewHolder.edt_crew_edit_addPart_other));
        viewHolder.tv_crew_edit_addPart_partAges.setOnClickListener(new MyOnClickListener(position,viewHolder.tv_crew_edit_addPart_partLinePosition,viewHolder.tv_crew_edit_addPart_partAges,viewHolder.tv_crew_edit_addPart_partSex,viewHolder.tv_crew_edit_addPart_partLabel,viewHolder.tv_crew_edit_addPart_resetPartLabel,viewHolder.edt_crew_edit_addPart_partName,viewHolder.edt_crew_edit_addPart_partIntro, viewHolder.edt_crew_edit_addPart_other));
        viewHolder.tv_crew_edit_addPart_partSex.setOnClickListener(new MyOnClickListener(position,viewHolder.tv_crew_edit_addPart_partLinePosition,viewHolder.tv_crew_edit_addPart_partAges,viewHolder.tv_crew_edit_addPart_partSex,viewHolder.tv_crew_edit_addPart_partLabel,viewHolder.tv_crew_edit_addPart_resetPartLabel,viewHolder.edt_crew_edit_addPart_partName,viewHolder.edt_crew_edit_addPart_partIntro, viewHolder.edt_crew_edit_addPart_other));
        viewHolder.tv_crew_edit_addPart_resetPartLabel.setOnClickListener(new MyOnClickListener(position,viewHolder.tv_crew_edit_addPart_partLinePosition,viewHolder.tv_crew_edit_addPart_partAges,viewHolder.tv_crew_edit_addPart_partSex,viewHolder.tv_crew_edit_addPart_partLabel,viewHolder.tv_crew_edit_addPart_resetPartLabel,viewHolder.edt_crew_edit_addPart_partName,viewHolder.edt_crew_edit_addPart_partIntro, viewHolder.edt_crew_edit_addPart_other));
        viewHolder.tv_crew_edit_addPart_partLabel.setOnClickListener(new MyOnClickListener(position,viewHolder.tv_crew_edit_addPart_partLinePosition,viewHolder.tv_crew_edit_addPart_partAges,viewHolder.tv_crew_edit_addPart_partSex,viewHolder.tv_crew_edit_addPart_partLabel,viewHolder.tv_crew_edit_addPart_resetPartLabel,viewHolder.edt_crew_edit_addPart_partName,viewHolder.edt_crew_edit_addPart_partIntro, viewHolder.edt_crew_edit_addPart_other));
        // Save gets the same widget set so it can read the three text fields at click time.
        viewHolder.rl_crew_edit_addPart_save.setOnClickListener(new MyOnClickListener(position,viewHolder.tv_crew_edit_addPart_partLinePosition,viewHolder.tv_crew_edit_addPart_partAges,viewHolder.tv_crew_edit_addPart_partSex,viewHolder.tv_crew_edit_addPart_partLabel,viewHolder.tv_crew_edit_addPart_resetPartLabel,viewHolder.edt_crew_edit_addPart_partName,viewHolder.edt_crew_edit_addPart_partIntro, viewHolder.edt_crew_edit_addPart_other));
        // Delete, unlike the other listeners, resolves the live adapter position when clicked and
        // shows the confirmation only when that position is inside the list.
        viewHolder.rl_crew_edit_addPart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int pos = RecyclerViewUtils.getAdapterPosition(recyclerView, viewHolder);
                // Skips positions outside the list.
                if(pos >= 0 && pos < arrayList.size()){
                    CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(mContext);
                    commonTwoButtonDialog.showDialog(mContext.getResources().getString(R.string.deleteTips));
                    commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener(){
                        @Override
                        public void onclick() {
                            // The role is read at the position captured when delete was clicked.
                            // Only a role that is both local and without a server id (0) is
                            // removed directly; anything else goes through the server.
                            int roleId = arrayList.get(pos).getRoleId();
                            boolean isLocalAdd = arrayList.get(pos).isLocalAdd();
                            if(roleId == 0 && isLocalAdd){ //说明是本地添加
                                removeItem(pos);
                            }else{
                                deleteCrewRole(pos,roleId);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns 0 for an empty or null list.
     */
    @Override
    public int getItemCount() {
        return (ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size());
    }

    /**
     * Holds one row's widgets, which are filled by the generated binder when ButterKnife.bind
     * runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_crew_edit_addPart_partName1)
        TextView tv_crew_edit_addPart_partName1;
        @Bind(R.id.tv_crew_edit_addPart_partLinePosition1)
        TextView tv_crew_edit_addPart_partLinePosition1;
        @Bind(R.id.tv_crew_edit_addPart_partAges1)
        TextView tv_crew_edit_addPart_partAges1;
        @Bind(R.id.tv_crew_edit_addPart_partSex1)
        TextView tv_crew_edit_addPart_partSex1;
        @Bind(R.id.tv_crew_edit_addPart_partLabel1)
        TextView tv_crew_edit_addPart_partLabel1;
        @Bind(R.id.tv_crew_edit_addPart_partIntro1)
        TextView tv_crew_edit_addPart_partIntro1;
        @Bind(R.id.layout_crew_edit_openOrClose)
        LinearLayout layout_crew_edit_openOrClose;
        @Bind(R.id.tv_crew_edit_open)
        TextView tv_crew_edit_open;
        @Bind(R.id.tv_crew_edit_close)
        TextView tv_crew_edit_close;
        @Bind(R.id.edt_crew_edit_addPart_partName)
        EditText edt_crew_edit_addPart_partName;
        @Bind(R.id.tv_crew_edit_addPart_partLinePosition)
        TextView tv_crew_edit_addPart_partLinePosition;
        @Bind(R.id.tv_crew_edit_addPart_partAges)
        TextView tv_crew_edit_addPart_partAges;
        @Bind(R.id.tv_crew_edit_addPart_partSex)
        TextView tv_crew_edit_addPart_partSex;
        @Bind(R.id.tv_crew_edit_addPart_partLabel)
        TextView tv_crew_edit_addPart_partLabel;
        @Bind(R.id.tv_crew_edit_addPart_resetPartLabel)
        TextView tv_crew_edit_addPart_resetPartLabel;
        @Bind(R.id.edt_crew_edit_addPart_other)
        EditText edt_crew_edit_addPart_other;
        @Bind(R.id.edt_crew_edit_addPart_partIntro)
        EditText edt_crew_edit_addPart_partIntro;
        @Bind(R.id.rl_crew_edit_addPart_save)
        RelativeLayout rl_crew_edit_addPart_save;
        @Bind(R.id.rl_crew_edit_addPart_delete)
        RelativeLayout rl_crew_edit_addPart_delete;
        /**
         * Shows the save and delete areas and writes styled text into the six field captions.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Any exception from binding or styling is printed and not rethrown, so construction
            // always finishes.
            try {
                ButterKnife.bind(this, itemView);
                rl_crew_edit_addPart_save.setVisibility(View.VISIBLE);
                rl_crew_edit_addPart_delete.setVisibility(View.VISIBLE);
                tv_crew_edit_addPart_partName1.setText(StringUtil.getInstance().handleTextStyle(mContext,"角色名(必填)：",3,7,R.style.editActor_basicInfo_must_input_text_style));
                tv_crew_edit_addPart_partLinePosition1.setText(StringUtil.getInstance().handleTextStyle(mContext,"线位(必填)：",2,6,R.style.editActor_basicInfo_must_input_text_style));
                tv_crew_edit_addPart_partAges1.setText(StringUtil.getInstance().handleTextStyle(mContext,"年龄(必填)：",2,6,R.style.editActor_basicInfo_must_input_text_style));
                tv_crew_edit_addPart_partSex1.setText(StringUtil.getInstance().handleTextStyle(mContext,"性别(必填)：",2,6,R.style.editActor_basicInfo_must_input_text_style));
                tv_crew_edit_addPart_partLabel1.setText(StringUtil.getInstance().handleTextStyle(mContext,"角色标签(必填)：",4,8,R.style.editActor_basicInfo_must_input_text_style));
                tv_crew_edit_addPart_partIntro1.setText(StringUtil.getInstance().handleTextStyle(mContext,"人物小传(必填)：",4,8,R.style.editActor_basicInfo_must_input_text_style));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One listener class serves every clickable widget in a row and dispatches on the clicked
     * view's id. Which widget fields are set depends on the constructor used. The edit constructor
     * leaves the toggle fields null, and the toggle constructor leaves the edit fields null.
     */
    class MyOnClickListener implements View.OnClickListener{
        private int position;
        private TextView tv_crew_edit_addPart_partLinePosition;
        private TextView tv_crew_edit_addPart_partAges;
        private TextView tv_crew_edit_addPart_partSex;
        private TextView tv_crew_edit_addPart_partLabel;
        private TextView tv_crew_edit_addPart_resetPartLabel;
        EditText edt_crew_edit_addPart_partName;
        EditText edt_crew_edit_addPart_other;
        EditText edt_crew_edit_addPart_partIntro;
        private TextView tv_crew_edit_open;
        private TextView tv_crew_edit_close;

        /**
         * Used for the selectors and Save. It stores the row's selector texts, label views and the
         * three text fields.
         */
        public MyOnClickListener(int position, TextView tv_crew_edit_addPart_partLinePosition, TextView tv_crew_edit_addPart_partAges, TextView tv_crew_edit_addPart_partSex, TextView tv_crew_edit_addPart_partLabel, TextView tv_crew_edit_addPart_resetPartLabel, EditText edt_crew_edit_addPart_partName, EditText edt_crew_edit_addPart_partIntro, EditText edt_crew_edit_addPart_other) {
            this.position = position;
            this.tv_crew_edit_addPart_partLinePosition = tv_crew_edit_addPart_partLinePosition;
            this.tv_crew_edit_addPart_partAges = tv_crew_edit_addPart_partAges;
            this.tv_crew_edit_addPart_partSex = tv_crew_edit_addPart_partSex;
            this.tv_crew_edit_addPart_partLabel = tv_crew_edit_addPart_partLabel;
            this.tv_crew_edit_addPart_resetPartLabel = tv_crew_edit_addPart_resetPartLabel;
            this.edt_crew_edit_addPart_partName = edt_crew_edit_addPart_partName;
            this.edt_crew_edit_addPart_other = edt_crew_edit_addPart_other;
            this.edt_crew_edit_addPart_partIntro = edt_crew_edit_addPart_partIntro;
        }

        public MyOnClickListener(int position) {
            this.position = position;
        }

        /**
         * Used for the recruit toggle. Only the open and close views are stored.
         */
        public MyOnClickListener(int position, TextView tv_crew_edit_open, TextView tv_crew_edit_close) {
            this.position = position;
            this.tv_crew_edit_open = tv_crew_edit_open;
            this.tv_crew_edit_close = tv_crew_edit_close;
        }

        @Override
        public void onClick(View v) {
            // Both lists are read at the stored position before the switch, so every click,
            // including the toggles, needs that index to exist in both lists.
            final AlterRolesModel alterRolesModel = alterRolesModelList.get(position);
            CrewRolesListModel.DataBean.RolesBean rolesBean = arrayList.get(position);
            final boolean isLocalAdd = rolesBean.isLocalAdd();
            final int roleId = rolesBean.getRoleId();
            switch (v.getId()) {
                // The popup shows linePostionList. On a pick, the id goes into the edit model and
                // the name into the row at once, while arrayList stays unchanged until a save
                // succeeds.
                case R.id.tv_crew_edit_addPart_partLinePosition:
                    SelectOneTagPopupWindow selectOneFlagPopunWindow = new SelectOneTagPopupWindow(mContext, tv_crew_edit_addPart_partLinePosition, mContext.getResources().getString(R.string.selectPartLinePosition),linePostionList,false);
                    selectOneFlagPopunWindow.setOnItemClcik(new ScrollingSelectionItemLisener() {
                        @Override
                        public void onclick(int id,String str) {
                            alterRolesModel.setRoleLevelTags(id);
                            tv_crew_edit_addPart_partLinePosition.setText(str);
                            handleSelectedTextViewColor(tv_crew_edit_addPart_partLinePosition);
                        }
                    });
                    break;
                case R.id.tv_crew_edit_addPart_partAges:
                    SelectOneTagPopupWindow pop_agesLabel = new SelectOneTagPopupWindow(mContext, tv_crew_edit_addPart_partAges, mContext.getResources().getString(R.string.selectAges), agesList,false);
                    pop_agesLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {
                        @Override
                        public void onclick(int id,String str) {
                            alterRolesModel.setAgeTags(id);
                            tv_crew_edit_addPart_partAges.setText(str);
                            handleSelectedTextViewColor(tv_crew_edit_addPart_partAges);
                        }
                    });
                    break;
                // Gender comes from a fixed string array rather than a tag catalogue.
                case R.id.tv_crew_edit_addPart_partSex:
                    SelectOneFlagPopunWindow pop_sexLabel = new SelectOneFlagPopunWindow(mContext, tv_crew_edit_addPart_partSex, mContext.getResources().getString(R.string.selectSex), R.array.sex_array,false);
                    pop_sexLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {
                        @Override
                        public void onclick(int position, String str) {
                            // The picked index is shifted by one. Index 0 becomes code 1 and index
                            // 2 becomes code 3, so these codes match the labels in
                            // onBindViewHolder only if the array lists its three choices in that
                            // order.
                            alterRolesModel.setGender(position+1);
                            tv_crew_edit_addPart_partSex.setText(str);
                            handleSelectedTextViewColor(tv_crew_edit_addPart_partSex);
                        }
                    });
                    break;
                // The label and reset cases open the same character picker. Both then hide the
                // reset view and show the chosen tag.
                case R.id.tv_crew_edit_addPart_partLabel:
                    SelectOneTagPopupWindow pop_personalityLabel2 = new SelectOneTagPopupWindow(mContext, tv_crew_edit_addPart_partLabel, mContext.getResources().getString(R.string.selectRoleLabel), characterList,false);
                    pop_personalityLabel2.setOnItemClcik(new ScrollingSelectionItemLisener() {
                        @Override
                        public void onclick(int id,String str) {
                            tv_crew_edit_addPart_resetPartLabel.setVisibility(View.GONE);
                            tv_crew_edit_addPart_partLabel.setVisibility(View.VISIBLE);
                            alterRolesModel.setCharacterTags(id);
                            tv_crew_edit_addPart_partLabel.setText(str);
                        }
                    });
                    break;
                case R.id.tv_crew_edit_addPart_resetPartLabel:
                    SelectOneTagPopupWindow pop_personalityLabel = new SelectOneTagPopupWindow(mContext, tv_crew_edit_addPart_partLabel, mContext.getResources().getString(R.string.selectRoleLabel), characterList,false);
                    pop_personalityLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {
                        @Override
                        public void onclick(int id,String str) {
                            tv_crew_edit_addPart_resetPartLabel.setVisibility(View.GONE);
                            tv_crew_edit_addPart_partLabel.setVisibility(View.VISIBLE);
                            alterRolesModel.setCharacterTags(id);
                            tv_crew_edit_addPart_partLabel.setText(str);
                        }
                    });
                    break;
                // The text fields are copied into the model only here. Tag picks are already in
                // the model, so Save combines both before validation.
                case R.id.rl_crew_edit_addPart_save:
                    alterRolesModel.setRoleName(edt_crew_edit_addPart_partName.getText().toString());
                    alterRolesModel.setRoleIntro(edt_crew_edit_addPart_partIntro.getText().toString());
                    alterRolesModel.setOtherClaim(edt_crew_edit_addPart_other.getText().toString());
                    // Validation shows a toast for the first missing field and stops. The server
                    // is contacted only when every required field is set.
                    if(checkRoleData(alterRolesModel)){
                        if(!isLocalAdd) { //说明修改
                            alterCrewRole(position,alterRolesModel);
                        }else{ //说明添加
                            addCrewRole(position,alterRolesModel);
                        }
                    }
                    break;
                // Open updates the toggle before the request is sent. Close asks for confirmation
                // first.
                case R.id.tv_crew_edit_open:
                    changeCloseOrOpenRecruitStatus(tv_crew_edit_open,tv_crew_edit_close,true);
                    isRecruitOfRole(position,roleId,true);
                    break;
                case R.id.tv_crew_edit_close:
                    CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(mContext);
                    commonTwoButtonDialog.showDialog(mContext.getResources().getString(R.string.closeRecruitRoleTips));
                    commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener(){
                        @Override
                        public void onclick() {
                            changeCloseOrOpenRecruitStatus(tv_crew_edit_open,tv_crew_edit_close,false);
                            isRecruitOfRole(position,roleId,false);
                        }
                    });
                    break;
            }
        }
    }

    /*
    * 添加角色
    * **/
    private void addCrewRole(final int postion,AlterRolesModel alterRolesModel) {
        // Creates the role on the server under the model's crewId. otherClaim is sent only when
        // non-empty, and every other field is always sent. On success it broadcasts
        // "com.midalin.cbn.ADD_ROLE" and leaves this adapter's rows unchanged.
        String roleName = alterRolesModel.getRoleName();
        int crewId = alterRolesModel.getCrewId();
        int roleId = alterRolesModel.getRoleId();
        int gender = alterRolesModel.getGender();
        int roleLevelTags =alterRolesModel.getRoleLevelTags();
        int ageTags = alterRolesModel.getAgeTags();
        int characterTags = alterRolesModel.getCharacterTags();
        String roleIntro = alterRolesModel.getRoleIntro();
        String otherClaim = alterRolesModel.getOtherClaim();
        // The payload carries ids for the three tags, not names, and a gender code of 1 to 3.
        Map<String,Object> map = new HashMap<>();
        map.put("crewId",crewId);
        map.put("roleName",roleName);
        map.put("roleLevelTags",roleLevelTags);
        map.put("ageTags",ageTags);
        map.put("gender",gender);
        map.put("roleIntro",roleIntro);
        map.put("characterTags",characterTags);
        if(!ToolsUtils.isEmpty(otherClaim)){
            map.put("otherClaim",otherClaim);
        }
        // The crewId is passed both as the call argument and inside the map.
        HttpSender.getInstance().addCrewRole(crewId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                ProgressDialogUtil.closeProgressDialog(mContext);
                // Only a non-null result is treated as a created role, and it is cast to
                // AddRoleResultModel.
                if(object != null) {  //说明添加成功

                    AddRoleResultModel addRoleResultModel = (AddRoleResultModel) object;
                    if(addRoleResultModel != null){
                        int roleId = addRoleResultModel.getData().getRoleId();
                        HandleTipsDialog.showCommonIconDialog(mContext,mContext.getResources().getString(R.string.addRole_successTips),true);
                        Intent intent = new Intent();
                        intent.setAction("com.midalin.cbn.ADD_ROLE");
                        mContext.sendBroadcast(intent);
                    }
                }

            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext,errorMsg);
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            @Override
            public void onNetError() {
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            @Override
            public void onSocketTimeout() {
                ProgressDialogUtil.closeProgressDialog(mContext);
            }
        });
    }

    /**
     * Same payload as addCrewRole, but keyed by roleId instead of crewId. On success the saved
     * values are written into the row's role, so a rebind shows them and a rebuild keeps them.
     */
    private void alterCrewRole(final int postion,final AlterRolesModel alterRolesModel) {
        String roleName = alterRolesModel.getRoleName();
        int roleId = alterRolesModel.getRoleId();
        int gender = alterRolesModel.getGender();
        int roleLevelTags =alterRolesModel.getRoleLevelTags();
        int ageTags = alterRolesModel.getAgeTags();
        int characterTags = alterRolesModel.getCharacterTags();
        String roleIntro = alterRolesModel.getRoleIntro();
        String otherClaim = alterRolesModel.getOtherClaim();
        Map<String,Object> map = new HashMap<>();
        map.put("roleId",roleId);
        map.put("roleName",roleName);
        map.put("roleLevelTags",roleLevelTags);
        map.put("ageTags",ageTags);
        map.put("gender",gender);
        map.put("roleIntro",roleIntro);
        map.put("characterTags",characterTags);
        if(!ToolsUtils.isEmpty(otherClaim)){
            map.put("otherClaim",otherClaim);
        }
        HttpSender.getInstance().alterCrewRole(roleId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                ProgressDialogUtil.closeProgressDialog(mContext);
                CrewRolesListModel.DataBean.RolesBean rolesBean = arrayList.get(postion);
                rolesBean.setRoleName(alterRolesModel.getRoleName());
                rolesBean.setGender(alterRolesModel.getGender());
                rolesBean.setRoleIntro(alterRolesModel.getRoleIntro());
                rolesBean.setOtherClaim(alterRolesModel.getOtherClaim());
                // Ids are turned back into names and wrapped as single-item lists, because
                // onBindViewHolder reads the first name of each tag list.
                rolesBean.setRoleLevelTags(Collections.singletonList(InitialInformationUtil.getInstance().getTagNameById(linePostionList, alterRolesModel.getRoleLevelTags())));
                rolesBean.setAgeTags(Collections.singletonList(InitialInformationUtil.getInstance().getTagNameById(agesList, alterRolesModel.getAgeTags())));
                rolesBean.setCharacterTags(Collections.singletonList(InitialInformationUtil.getInstance().getTagNameById(characterList, alterRolesModel.getCharacterTags())));
                HandleTipsDialog.showCommonIconDialog(mContext,mContext.getResources().getString(R.string.alterRole_successTips),true);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext,errorMsg);
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            @Override
            public void onNetError() {
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            @Override
            public void onSocketTimeout() {
                ProgressDialogUtil.closeProgressDialog(mContext);
            }
        });
    }

    /**
     * Shows a progress dialog, which every callback closes.
     */
    private void deleteCrewRole(final int postion, int roleId) {
        ProgressDialogUtil.showProgressDialog(mContext);
        HttpSender.getInstance().deleteCrewRole(roleId, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                ProgressDialogUtil.closeProgressDialog(mContext);
                ToastUtil.showToastOnlyOne(mContext,mContext.getResources().getString(R.string.deleteRole_Tips),true);
                // The row leaves both lists only after the server confirms. On errors the row
                // stays.
                removeItem(postion);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext,errorMsg);
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            @Override
            public void onNetError() {
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            @Override
            public void onSocketTimeout() {
                ProgressDialogUtil.closeProgressDialog(mContext);
            }
        });
    }

    /**
     * Checks run in a fixed order: name, level, age, gender, label, intro. otherClaim is optional.
     * A zero id or gender counts as unset.
     */
    private boolean checkRoleData(AlterRolesModel alterRolesModel) {
        boolean flag = false;
        String roleName = alterRolesModel.getRoleName();
        int levelId =alterRolesModel.getRoleLevelTags();
        int ageId = alterRolesModel.getAgeTags();
        int sex = alterRolesModel.getGender();
        int characterId = alterRolesModel.getCharacterTags();
        String roleIntro = alterRolesModel.getRoleIntro();
        if(ToolsUtils.isEmpty(roleName)){
            ToastUtil.showToastOnlyOne(mContext,"角色名不能为空");
        }else if(levelId == 0){
            ToastUtil.showToastOnlyOne(mContext,"角色线位不能为空");
        }else if(ageId == 0){
            ToastUtil.showToastOnlyOne(mContext,"角色饰演年龄不能为空");
        }else if(sex == 0){
            ToastUtil.showToastOnlyOne(mContext,"角色性别不能为空");
        }else if(characterId == 0){
            ToastUtil.showToastOnlyOne(mContext,"角色标签不能为空");
        }else if(ToolsUtils.isEmpty(roleIntro)){
            ToastUtil.showToastOnlyOne(mContext,"人物小传不能为空");
        }else{ //说明数据完整
            flag = true;
        }
        return flag;
    }


    /**
     * The active choice gets the blue rounded background and white text, and the other gets the
     * grey background and dark grey text.
     */
    private void changeCloseOrOpenRecruitStatus(TextView tv_crew_edit_open, TextView tv_crew_edit_close, boolean isOpenRecruit) {
        if(isOpenRecruit){ //总的来说就是选中状态是开启，关闭为未选中状态
            HandleVersionSDKUtil.setBackgroundDrawable(tv_crew_edit_open,mContext.getResources().getDrawable(R.drawable.rectangle_round_corner_blue_solid_bg));
            HandleVersionSDKUtil.setBackgroundDrawable(tv_crew_edit_close,mContext.getResources().getDrawable(R.drawable.retangle_solid_gray_bg));
            tv_crew_edit_open.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_crew_edit_close.setTextColor(mContext.getResources().getColor(R.color.text_color_6e6e6e));
        }else{
            HandleVersionSDKUtil.setBackgroundDrawable(tv_crew_edit_open,mContext.getResources().getDrawable(R.drawable.retangle_solid_gray_bg));
            HandleVersionSDKUtil.setBackgroundDrawable(tv_crew_edit_close,mContext.getResources().getDrawable(R.drawable.rectangle_round_corner_blue_solid_bg));
            tv_crew_edit_open.setTextColor(mContext.getResources().getColor(R.color.text_color_6e6e6e));
            tv_crew_edit_close.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * Sends the new recruit flag for the role by its id. The third argument is null in this call.
     */
    private void isRecruitOfRole(final int postion, final int roleId, final boolean isRecruit) {
        ProgressDialogUtil.showProgressDialog(mContext);
        HttpSender.getInstance().isRecruitOfRole(roleId, isRecruit,null, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                ProgressDialogUtil.closeProgressDialog(mContext);
                if(isRecruit){
                    HandleTipsDialog.showCommonIconDialog(mContext,mContext.getResources().getString(R.string.openRecruit_successTips),true);
                }else{
                    HandleTipsDialog.showCommonIconDialog(mContext,mContext.getResources().getString(R.string.closeRecruit_successTips),true);
                }
                // Stores the confirmed flag in the row's role so later binds show the same toggle
                // state.
                CrewRolesListModel.DataBean.RolesBean rolesBean = arrayList.get(postion);
                rolesBean.setIsRecruit(isRecruit);
                // Rebinds every row from arrayList, so displayed tag picks that were not saved, in
                // any row, return to their saved values, while the edit models keep the picked
                // ids.
                notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext,errorMsg);
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            @Override
            public void onNetError() {
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            @Override
            public void onSocketTimeout() {
                ProgressDialogUtil.closeProgressDialog(mContext);
            }
        });
    }

    /**
     * Blue marks a chosen value. Placeholder text uses the grey b4b4b4 colour set in
     * onBindViewHolder.
     */
    private void handleSelectedTextViewColor(TextView textView){
        textView.setTextColor(mContext.getResources().getColor(R.color.blue_text));
    }
}
