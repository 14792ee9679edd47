/*
 * Shows each CompletedBean as a RecyclerView row. onCreateViewHolder inflates item_refund_plan
 * with the stored context, ButterKnife fills the holder's fields, and onBindViewHolder writes the
 * period name and date plus the payment, interest and principal amounts, each after its Chinese
 * label.
 */
package srch.botare.inrenacer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import srch.botare.inrenacer.R;
import srch.botare.inrenacer.bean.CompletedBean;

/**
 * The repayment plan, one row per period.
 */
public class RefundPlanAdapter extends RecyclerView.Adapter<RefundPlanAdapter.ViewHolder> {

    private Context context;
    /**
     * Only the reference is stored, so getItemCount and every bind read the caller's list; after
     * the caller changes it, the adapter must be notified before rows reflect it.
     */
    private List<CompletedBean> completedBeans;

    public RefundPlanAdapter(Context context, List<CompletedBean> completedBeans) {
        this.context = context;
        this.completedBeans = completedBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row's layout params come from it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_refund_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is 0-based, so the first row shows completedBeans.get(0); the date string is
        // already formatted yyyy-MM-dd by CompletedBean.
        CompletedBean bean = completedBeans.get(position);
        holder.tvPeriod.setText(bean.getName());
        holder.tvPayment.setText("月供 " + bean.getPayment());
        holder.tvInterest.setText("利息 " + bean.getInterest());
        holder.tvPrincipal.setText("本金 " + bean.getPrincipal());
        holder.tvDate.setText(bean.getDate());
    }

    @Override
    public int getItemCount() {
        return completedBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_period)
        TextView tvPeriod;
        @BindView(R.id.tv_payment)
        TextView tvPayment;
        @BindView(R.id.tv_period_interest)
        TextView tvInterest;
        @BindView(R.id.tv_principal)
        TextView tvPrincipal;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row; without this call they stay null and
            // onBindViewHolder throws on the first setText.
            ButterKnife.bind(this, view);
        }
    }
}
