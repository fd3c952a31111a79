/*
 * Wires each view field of an order-row holder to the matching view in the row, and clears those
 * fields again on unbind. The constructor does every lookup at once, so the holder is fully
 * populated before any bind code reads it. ButterKnife.bind finds this class by the holder's
 * binary name plus _ViewBinding, so the class name has to keep that form.
 */
package com.pelvelio.driver.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class OrderDispatchAdapter$ViewHolder_ViewBinding implements Unbinder {
   private OrderDispatchAdapter.ViewHolder target;

   /**
    * Each lookup throws IllegalStateException naming the field if the id is absent or the view has
    * another type, so the row layout must contain all nine ids.
    */
   public OrderDispatchAdapter$ViewHolder_ViewBinding(OrderDispatchAdapter.ViewHolder target, View view) {
      this.target = target;
      target.rlContent = Utils.findRequiredViewAsType(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
      target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", SuperButton.class);
      target.tvGenerateTime = Utils.findRequiredViewAsType(view, R.id.tv_generate_time, "field 'tvGenerateTime'", TextView.class);
      target.llTitleOrder = Utils.findRequiredViewAsType(view, R.id.ll_title_order, "field 'llTitleOrder'", LinearLayout.class);
      target.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", SuperTextView.class);
      target.etvContent = Utils.findRequiredViewAsType(view, R.id.etv_content, "field 'etvContent'", ExpandableTextView.class);
      target.llInfoOrder = Utils.findRequiredViewAsType(view, R.id.ll_info_order, "field 'llInfoOrder'", LinearLayout.class);
      target.btnAction = Utils.findRequiredViewAsType(view, R.id.btn_action, "field 'btnAction'", SuperButton.class);
      target.llActionOrder = Utils.findRequiredViewAsType(view, R.id.ll_action_order, "field 'llActionOrder'", RelativeLayout.class);
   }

   /**
    * Drops the holder's view references; a second call finds target already null and throws.
    */
   @Override
   public void unbind() {
      OrderDispatchAdapter.ViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling target before the fields is what makes a repeated unbind reach the guard above.
         this.target = null;
         target.rlContent = null;
         target.tvStatus = null;
         target.tvGenerateTime = null;
         target.llTitleOrder = null;
         target.tvDistance = null;
         target.etvContent = null;
         target.llInfoOrder = null;
         target.btnAction = null;
         target.llActionOrder = null;
      }
   }
}
