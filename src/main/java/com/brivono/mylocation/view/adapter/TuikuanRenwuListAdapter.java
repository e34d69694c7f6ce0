/*
 * Shows a list of tasks, each row with its name and a button whose image reflects the task's
 * completion flag. Tapping a button notifies the listener, shows a wait dialog, records the task
 * id in renwuid, picks a random ad slot id from MyApplication.ggList and loads a rewarded video ad
 * for it. The ad listener shows the ad once it is cached and valid, and sets mIsOver when the
 * reward or the end of the video arrives. On close it reports the task done through HttpCent,
 * using this adapter as the callback, only if mIsOver is set. Each tap replaces the previous ad
 * instance, and every row shares renwuid and mIsOver.
 */
package com.brivono.mylocation.view.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.brivono.mylocation.MyApplication;
import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.TuiKuanRenwuBean;
import com.brivono.mylocation.myInterface.DataCallBack;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.view.fragment.MineFragment;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TuikuanRenwuListAdapter extends MyBaseAdapter<TuiKuanRenwuBean> implements DataCallBack {
    /**
     * The tag is taken from MineFragment's simple name, so this adapter's log lines appear under
     * that fragment's tag.
     */
    private static final String TAG = MineFragment.class.getSimpleName();
    Context mContext;
    private ExpressRewardVideoAD mExpressRewardVideoAD;
    private boolean mIsLoaded;
    private boolean mIsCached;
    private boolean mIsOver;
    private int selectedItem = -1;
    private EditText mPosIdEt;
    private AdapterListener adapterListener;
    /**
     * getView appends a holder on every call, including for recycled rows, so one holder can be
     * listed more than once.
     */
    List<ViewHolder> mViewHolderList = new ArrayList<>();
    /**
     * Set on each tap and read in onClose, so a second tap before the ad closes changes which task
     * id gets reported.
     */
    String renwuid="";
    public TuikuanRenwuListAdapter(Context context, List<TuiKuanRenwuBean> dataList) {
        super(context, dataList);
        mContext = context;

    }

    @Override
    public void finishBack() {

    }

    @Override
    public void errorBack(String error) {

    }

    @Override
    public void dataBack(Object object, int type) {

        // Type 1 is the request type passed to renwuWancheng in onClose; a response that fails to
        // parse as JSON is only printed.
        if (type == 1) {
            try {
                JSONObject jsonObject = new JSONObject(object.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void failBack(Object object, int type) {

    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_tkrenwu_list_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        mViewHolderList.add(viewHolder);
        final TuiKuanRenwuBean renwuBean = dataList.get(position);
        viewHolder.renwu_taskname.setText(renwuBean.getTaskName());
        // Completion "1" shows the finished image and "0" the to-do image; any other value leaves
        // the background a recycled view already had.
        if (renwuBean.getComplete().equals("1")) {
            viewHolder.zuorenwu.setBackgroundResource(R.mipmap.yiwanc);
        } else if (renwuBean.getComplete().equals("0")) {
            viewHolder.zuorenwu.setBackgroundResource(R.mipmap.zuorw);
        }
        viewHolder.zuorenwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adapterListener is called without a null check, so setAdapterListener must run
                // before any row can be tapped.
                adapterListener.onItemClick(v, renwuBean, position);
                WaitDialog.show((AppCompatActivity) getContext(), "即将开始播放广告！", TipDialog.TYPE.SUCCESS) ;
                 renwuid = renwuBean.getId();
                try {
                    int renwuzoushu = MyApplication.ggList.length();
                    // With no slot ids, the wait dialog stays up and no ad is requested.
                    if (MyApplication.ggList.length() == 0 ){
                        return;
                    }
                    // pick a random ad slot id from the list
                    int suijishu = (int) (Math.random() * renwuzoushu);
                    // initAdManager builds a new ad instance first, so the volume and load calls
                    // act on that instance.
                    initAdManager(MyApplication.ggList.getString(suijishu));
                    mExpressRewardVideoAD.setVolumeOn(false);
                    mExpressRewardVideoAD.loadAD();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        return convertView;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    class ViewHolder {
        @BindView(R.id.zuorenwu)
        ImageView zuorenwu;
        @BindView(R.id.renwu_taskname)
        TextView renwu_taskname;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface AdapterListener {
        void onItemClick(View v, TuiKuanRenwuBean renwuBean, int p);

        void onItemSelect(TuiKuanRenwuBean renwuBean, int p);
    }
/**
 * 用于初始化自定义广告容器广告
 */
private void initAdManager(String id) {


    // Releases the ad from an earlier tap before the field is reassigned.
    if (mExpressRewardVideoAD != null) {
        mExpressRewardVideoAD.destroy();  // 释放老的广告
    }
    // Without this reset, a fully watched earlier ad would let a later ad that was closed early
    // count as finished.
    mIsOver = false;//新广告重新判定是否看完

    mExpressRewardVideoAD = new ExpressRewardVideoAD((AppCompatActivity) getContext(), id, new ExpressRewardVideoAdListener() {
        @Override
        public void onAdLoaded() {
            mIsLoaded = true;
            TipDialog.show((AppCompatActivity) getContext(), "广告即将加载,完整观看后即可跳转任务页！", TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        @Override
        public void onVideoCached() {

            mIsCached = true;
            // Validity is checked after caching; SHOWED, OVERDUE and NONE_CACHE each end in the
            // failure tip, and any other value shows the ad.
            VideoAdValidity cachedValidity = mExpressRewardVideoAD.checkValidity();
            switch (cachedValidity) {
                case SHOWED: {
                    Log.e(TAG, "广告已经展示过！");
                    shibai();

                    break;
                }
                case OVERDUE: {
                    Log.e(TAG, "广告已经过期！");
                    shibai();

                    break;
                }
                case NONE_CACHE: {
                    Log.e(TAG, "广告素材未缓存成功！");

                    shibai();

                    break;
                }
                default: {
                    mExpressRewardVideoAD.showAD(null);
                    break;
                }
            }

        }

        @Override
        public void onReward(Map<String, Object> info) {
            // Either the reward or the video-complete callback marks the ad as watched.
            mIsOver = true;
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onExpose() {

        }

        @Override
        public void onClick() {

        }

        @Override
        public void onVideoComplete() {
            mIsOver = true;
        }

        @Override
        public void onClose() {
            // Closing before mIsOver is set only shows a prompt; otherwise completion is reported
            // for renwuid as request type 1, and the answer arrives in dataBack or failBack.
            if (!mIsOver) {
                showInfo("请观看完整后才可以完成任务！");

            } else {
                HttpCent.getInstance(getContext()).renwuWancheng(TuikuanRenwuListAdapter.this,1,renwuid);
            }

        }

        @Override
        public void onError(AdError adError) {
            // Load and playback errors show the same failure tip as an invalid cache.
            shibai();
        }
    });
}
/**
 * Shows the error tip for a failed or invalid ad; its dismiss listener does nothing.
 */
public void shibai(){
    TipDialog.show((AppCompatActivity) getContext(), "广告加载失败,请重新请求！", TipDialog.TYPE.ERROR).setOnDismissListener(new OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    });

}
}
