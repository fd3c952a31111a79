/*
 * Shows dictionary options as toggle-style checkboxes and keeps each option's checked flag in step
 * with its box. Binding restyles the box as a bordered chip, fills its text and tag from the
 * option, and writes user toggles back into the option object. getCheckedValues and
 * setCheckedValues convert between those flags and a comma-separated string of option values.
 * setCheckedValues also refreshes the list so the boxes show the new flags.
 */
package com.pelvelio.assess.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.assess.R;
import com.pelvelio.assess.R2;
import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.assess.AssessServiceDicVo;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xutil.common.StringUtils;

import java.util.Arrays;
import java.util.List;

public class AssessServiceItemAdapter extends SimpleRecAdapter<AssessServiceDicVo,AssessServiceItemAdapter.ViewHolder> {

    private Context mContext;

    public AssessServiceItemAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_service_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AssessServiceDicVo assessServiceDicVo = data.get(position);
        // A missing flag counts as unchecked; it is stored on the item so the unboxing in
        // setChecked below and in getCheckedValues sees a real boolean.
        if(assessServiceDicVo.getIsChecked()==null){
            assessServiceDicVo.setIsChecked(false);
        }
        // Styling runs on every bind, so each recycled holder gets fresh drawables built from the
        // unchecked and checked chip resources.
        updateCheckBox(holder.cbTab, com.pelvelio.common.R.drawable.tcv_middle_option,
                com.pelvelio.common.R.drawable.tcv_middle_option_selected);

        holder.cbTab.setText(assessServiceDicVo.getLabel());
        holder.cbTab.setTag(assessServiceDicVo.getValue());
        // The old listener is removed before setChecked; otherwise a recycled holder's listener
        // would fire and copy this item's state into the item it showed before.
        holder.cbTab.setOnCheckedChangeListener(null);
        holder.cbTab.setChecked(assessServiceDicVo.getIsChecked());
        holder.cbTab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                assessServiceDicVo.setIsChecked(isChecked);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.cb_tab)
        CheckBox cbTab;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void updateCheckBox(CheckBox checkBox, @DrawableRes int uncheckedRes, @DrawableRes int checkedRes) {
        int textSize = ResUtils.getDimensionPixelSize(com.pelvelio.common.R.dimen.default_tcv_text_size);
        int normalTextColor = ResUtils.getColor(com.pelvelio.common.R.color.xui_config_color_main_theme);
        int normalBoxColor = ResUtils.getColor(com.pelvelio.common.R.color.xui_config_color_main_theme);
        int strokeWidth = ResUtils.getDimensionPixelSize(com.pelvelio.common.R.dimen.default_tcv_stroke_width);
        // Unchecked text uses the theme color and checked text is white, so it stands out on the
        // filled checked background built below.
        checkBox.setTextColor(new ColorStateList(new int[][]{
                {-android.R.attr.state_checked},
                {android.R.attr.state_checked}
        }, new int[]{
                normalBoxColor, Color.WHITE
        }));

        // An empty state list gives the box no check mark, leaving only the text and the
        // background.
        checkBox.setButtonDrawable(new StateListDrawable());
        // The minimum width is ten stroke widths, e.g. a 2 px stroke gives a 20 px minimum.
        checkBox.setMinWidth(strokeWidth * 10);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        checkBox.setTypeface(XUI.getDefaultTypeface());

        // mutate gives this box its own drawable state, so the stroke and color set here do not
        // alter other drawables loaded from the same resource.
        GradientDrawable borderDrawableNormal= (GradientDrawable) mContext.getResources().getDrawable(uncheckedRes).mutate();
        borderDrawableNormal.setStroke(strokeWidth, normalTextColor);
        borderDrawableNormal.setDither(true);
        borderDrawableNormal.setColor(Color.TRANSPARENT);

        GradientDrawable borderDrawableChecked = (GradientDrawable) mContext.getResources().getDrawable(checkedRes).mutate();
        borderDrawableChecked.setColor(normalTextColor);
        borderDrawableChecked.setStroke(strokeWidth, normalTextColor);

        StateListDrawable backGroundDrawable = new StateListDrawable();
        backGroundDrawable.addState(new int[]{-android.R.attr.state_checked}, borderDrawableNormal);
        backGroundDrawable.addState(new int[]{android.R.attr.state_checked}, borderDrawableChecked);

        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            checkBox.setBackgroundDrawable(backGroundDrawable);
        } else {
            checkBox.setBackground(backGroundDrawable);
        }
    }

    /**
     * Joins the values of checked options in list order, e.g. values a, b, c with a and c checked
     * give "a,c"; with none checked the result stays empty.
     */
    public String getCheckedValues() {
        String checkedValues = "";
        for (AssessServiceDicVo assessServiceDicVo : data) {
            if (assessServiceDicVo.getIsChecked()) {
                if(StringUtils.isEmptyTrim(checkedValues)){
                    checkedValues = checkedValues + assessServiceDicVo.getValue();
                }else{
                    checkedValues = checkedValues +","+assessServiceDicVo.getValue();
                }
            }
        }
        return checkedValues;
    }

    /**
     * Checks each option whose value appears among the comma-separated entries and unchecks all
     * the others, e.g. "c,a" over a, b, c checks a and c, so the order in the string does not
     * matter.
     */
    public void setCheckedValues(String checkedValues) {
        List<String> vTemp = Arrays.asList(checkedValues.split(","));
        for (AssessServiceDicVo assessServiceDicVo : data) {
            if (vTemp.contains(assessServiceDicVo.getValue())) {
                assessServiceDicVo.setIsChecked(true);
            }else{
                assessServiceDicVo.setIsChecked(false);
            }
        }
        this.notifyDataSetChanged();
    }

}
