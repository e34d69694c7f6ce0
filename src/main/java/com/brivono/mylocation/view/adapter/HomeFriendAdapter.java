/*
 * Feeds the home screen's horizontal list of cared-for people from a CarePersonBean list.
 * onBindViewHolder picks an image, a name and a location for each bean and sets a click handler.
 * onItemClick then routes by login state and bean type to the login page, the track page or the
 * add-person page. isRealFriend separates friends that carry an id from local placeholders.
 */
package com.brivono.mylocation.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.CarePersonBean;
import com.brivono.mylocation.utils.ImageUtil;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.brivono.mylocation.utils.SkipUtil;
import com.brivono.mylocation.view.activity.AddCarePersonActivity;
import com.brivono.mylocation.view.activity.LoginActivity;
import com.brivono.mylocation.view.activity.MyPathActivity;

import java.util.List;

/**
 * 首页横向关心的人列表：type 0 我自己，1 好友或占位，2 添加
 */
public class HomeFriendAdapter extends RecyclerView.Adapter<HomeFriendAdapter.ViewHolder> {
    private final Context context;
    /**
     * The list is kept by reference, so the caller must call the notify methods after changing it.
     */
    private final List<CarePersonBean> dataList;

    public HomeFriendAdapter(Context context, List<CarePersonBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CarePersonBean bean = dataList.get(position);
        // Example: icon 0 with type 2 gives the system add icon, icon 0 with type 1 gives
        // ic_mine_head, and any non-zero icon is used as is.
        int icon = bean.getIcon() != 0 ? bean.getIcon() : (bean.getType() == 2 ? android.R.drawable.ic_input_add : R.mipmap.ic_mine_head);
        // The chosen icon is shown only when there is no head image URL; otherwise the image is
        // loaded as a circle with ic_mine_head as the placeholder.
        if (TextUtils.isEmpty(bean.getHeadImgUrl())) {
            holder.imgHead.setImageResource(icon);
        } else {
            ImageUtil.getInstance().loadCircle(bean.getHeadImgUrl(), holder.imgHead, R.mipmap.ic_mine_head);
        }
        String remark = bean.getFriendRemark();
        // A non-empty remark is shown in place of the friend's name.
        holder.tvName.setText(TextUtils.isEmpty(remark) ? bean.getFriendName() : remark);
        holder.tvLocation.setText(bean.getLocationName() == null ? "" : bean.getLocationName());
        holder.itemView.setOnClickListener(v -> onItemClick(bean));
    }

    private void onItemClick(CarePersonBean bean) {
        SkipUtil skip = SkipUtil.getInstance(context);
        // Login is checked first, so a logged-out user goes to login whichever row was tapped.
        if (!PreferencesHelper.getInstance().isLogin()) {
            skip.startNewActivity(LoginActivity.class);
        } else if (bean.getType() == 0) {
            skip.startNewActivity(MyPathActivity.class);//自己的轨迹
        } else if (isRealFriend(bean)) {
            // Only a real friend's bean is passed on to MyPathActivity; type 0 opens it with no
            // data.
            skip.startNewActivityWithOneData(MyPathActivity.class, bean);
        } else {
            skip.startNewActivity(AddCarePersonActivity.class);//占位或添加
        }
    }

    //服务器返回的好友带 id；本地占位（亲爱的、孩子…）没有
    public static boolean isRealFriend(CarePersonBean bean) {
        // Example: type 1 with id "" is a placeholder, while type 1 with a non-empty id is a
        // friend.
        return bean.getType() == 1 && !TextUtils.isEmpty(bean.getId());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_friend_head)
        ImageView imgHead;
        @BindView(R.id.tv_friend_name)
        TextView tvName;
        @BindView(R.id.tv_friend_location)
        TextView tvLocation;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
