/*
 * Shows the user's orders as list rows and wires each row's buttons to the order that row shows.
 * The confirm button goes through OrderConfirmClickListener to payment or evaluation. The cancel
 * button starts CancelOrderTask through OrderCancelClickListener, and the result comes back to
 * OrderCancelHandler. Those classes read this adapter's package-private activity, orders,
 * selectedOrder and handler fields directly. setData must be called before addData, because only
 * setData creates the list.
 */
package com.weltelix.gxtapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.common.enums.ImageType;
import com.weltelix.gxtapp.common.enums.OrderStatus;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.entity.Order;
import com.weltelix.gxtapp.entity.Voucher;
import com.weltelix.gxtapp.view.AutoImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表内容
 */
public class OrderAdapter extends BaseAdapter {
	Activity activity;
	List<Order> orders;
	/**
	 * Set by OrderCancelClickListener just before a cancel request starts and read by
	 * OrderCancelHandler when the result arrives. It holds one order, so the handler removes
	 * whichever order was clicked last.
	 */
	Order selectedOrder;                                           //正在取消的订单
	/**
	 * Created with the adapter, so the handler is bound to the looper of the thread that
	 * constructs the adapter and handles its messages there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderCancelHandler(this);

	public OrderAdapter(Activity activity) {
		this.activity = activity;
	}

	public void addData(List<Order> data) {
		if (data != null) {
			this.orders.addAll(data);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders == null ? null : orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		DetailViewHolder holder = null;
		// A new row is inflated and its eight views looked up once; recycled rows take the holder
		// from their tag.
		if (view == null) {
			holder = new DetailViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.order_item, null);
			holder.icon = (AutoImageView) view.findViewById(R.id.iv_order_icon);
			holder.name = (TextView) view.findViewById(R.id.tv_order_name);
			holder.code = (TextView) view.findViewById(R.id.tv_order_code);
			holder.validity = (TextView) view.findViewById(R.id.tv_order_validity);
			holder.price = (TextView) view.findViewById(R.id.tv_order_price);
			holder.deleteButton = (Button) view.findViewById(R.id.btn_order_delete);
			holder.confirmButton = (Button) view.findViewById(R.id.btn_order_confirm);
			holder.cancelButton = (Button) view.findViewById(R.id.btn_order_cancel);
			view.setTag(holder);
		} else {
			holder = (DetailViewHolder) view.getTag();
		}
		// New listeners are created below on every bind, so a recycled row acts on the order it
		// now shows and not on the one it showed before.
		holder.order = orders.get(position);
		if (null == holder.order) {
			return null;
		}
		// Set to the placeholder first, so a recycled row whose order has no icon url does not
		// keep the previous image.
		holder.icon.setPlaceholderImage(R.drawable.default_goods_image);
		if (!StringUtils.isEmpty(holder.order.getIconUrl())) {
			holder.icon.setImageWithFixedSize(holder.order.getIconUrl(), ImageType.GOOD_ICON);
		}
		holder.name.setText(holder.order.getItemName());
		// Consume codes are joined with single spaces and the trailing space is trimmed, so codes
		// A1 and B2 show as "A1 B2", and an empty voucher list shows empty text.
		StringBuilder codes = new StringBuilder();
		for (Voucher voucher : holder.order.getVouchers()) {
			codes.append(voucher.getConsumeCode()).append(' ');
		}
		holder.code.setText(codes.toString().trim());
		// A null end time shows empty text; otherwise only the date is shown.
		holder.validity.setText(holder.order.getEndTime() == null ? ""
				: new SimpleDateFormat("yyyy-MM-dd").format(holder.order.getEndTime()));
		holder.price.setText(String.valueOf(holder.order.getRealPay()));

		// 待付款：付款、取消订单；待评价：评价
		int status = holder.order.getStatus() == null ? OrderStatus.ALL.getId() : holder.order.getStatus();
		holder.confirmButton.setVisibility(status == OrderStatus.PAY.getId() || status == OrderStatus.EVA.getId() ? View.VISIBLE : View.GONE);
		// The text is 付款 only for PAY; every other status gets 评价, which is only visible when the
		// status is EVA.
		holder.confirmButton.setText(status == OrderStatus.PAY.getId() ? "付款" : "评价");
		holder.confirmButton.setOnClickListener(new OrderConfirmClickListener(this, holder.order));
		// Cancelling is offered only for orders with the PAY status.
		holder.cancelButton.setVisibility(status == OrderStatus.PAY.getId() ? View.VISIBLE : View.GONE);
		holder.cancelButton.setOnClickListener(new OrderCancelClickListener(this, holder.order));
		// The delete button is hidden for every row in this list.
		holder.deleteButton.setVisibility(View.GONE);
		return view;
	}

	/**
	 * 重置数据
	 *
	 */
	public void setData(List<Order> data) {
		if (null == data) {
			this.orders = new ArrayList<Order>();
		} else {
			this.orders = data;
		}
	}

}
