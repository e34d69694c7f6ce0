/*
 * Shows VIP plan rows with a discounted price, the original price struck through, a recommended
 * badge on the first row, name, description and a per-day price. Tapping a row notifies the
 * listener, then turns the open-button text of every tracked holder white and the tapped row's
 * text gold. Rebinding colours that text from selectedItem, which only setSelectedItem changes.
 */
package com.brivono.mylocation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.VipBean;

import java.util.ArrayList;
import java.util.List;

public class VipListAdapter extends MyBaseAdapter<VipBean> {
    /**
     * -1 means no row is highlighted, since positions start at 0.
     */
    private int selectedItem = -1;
    private AdapterListener adapterListener;
    List<ViewHolder> mViewHolderList = new ArrayList<>();
    public VipListAdapter(Context context, List<VipBean> dataList) {
        super(context, dataList);

    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_vip_list_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // Every call appends a holder, so the tap loop may reset the same holder more than once,
        // which only sets white again.
        mViewHolderList.add(viewHolder);
        final VipBean vipBean = dataList.get(position);
        viewHolder.vip_disPrices.setText("¥ "+vipBean.getDisPrices());
        viewHolder.vip_price.setText("¥ "+vipBean.getPrice());
        // OR-ing keeps the paint's existing flags and adds strikethrough; running it again on a
        // recycled view changes nothing.
        viewHolder.vip_price.getPaint().setFlags(viewHolder.vip_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // A recycled view may come from the first row, so the badge must be hidden explicitly on
        // every other position.
        if (position==0){
            viewHolder.vip_tuijian.setVisibility(View.VISIBLE);//复用的行可能已隐藏
        }else {
            viewHolder.vip_tuijian.setVisibility(View.GONE);
        }
        if (vipBean.getMemberMonth().equals("12")){
        }else if (vipBean.getMemberMonth().equals("3")){

        }else if (vipBean.getMemberMonth().equals("1")){

        }
        viewHolder.vip_memberMonth.setText(vipBean.getName());
        viewHolder.vip_des.setText(vipBean.getDes());


        // A per-day price of "0" shows as "0.00"; any other string is shown as given, so "0.33"
        // gives "仅 0.33 元/天".
        String price_txt="0.00";
        if (vipBean.getDatePrice().equals("0")){
            price_txt="0.00";
        }else {
            price_txt =vipBean.getDatePrice();
        }
        viewHolder.vip_tv_mr.setText("仅 "+price_txt+" 元/天");
        // The click listener captures viewHolder, so it highlights the holder bound with this row.
        viewHolder.vip_tv_kt.setTextColor(Color.parseColor(position == selectedItem ? "#e0ba7c" : "#ffffff"));//复用的行按选中项着色


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the highlight changes and must be set, because it is
                // called without a null check.
                adapterListener.onItemClick(v,vipBean,position);


                // Tapping does not update selectedItem, so the gold highlight survives a rebind
                // only if the caller also calls setSelectedItem.
                for (int j=0;j<mViewHolderList.size();j++){
                    ViewHolder holder= mViewHolderList.get(j);
                    holder.vip_tv_kt.setTextColor(Color.parseColor("#ffffff"));
                }
                viewHolder.vip_tv_kt.setTextColor(Color.parseColor("#e0ba7c"));
            }
        });
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.vip_tv_mr)
        TextView vip_tv_mr;
        @BindView(R.id.vip_tv_kt)
        TextView vip_tv_kt;
        @BindView(R.id.vip_ll)
        LinearLayout vip_ll;
        @BindView(R.id.vip_disPrices)
        TextView vip_disPrices;
        @BindView(R.id.vip_price)
        TextView vip_price;
        @BindView(R.id.vip_tuijian)
        TextView vip_tuijian;
        @BindView(R.id.vip_memberMonth)
        TextView vip_memberMonth;
        @BindView(R.id.vip_des)
        TextView vip_des;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface AdapterListener {
        void onItemClick(View v, VipBean vipBean,int p);
        void onItemSelect(VipBean vipBean,int p);
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }
}
