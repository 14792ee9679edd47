package srch.botare.inrenacer.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import srch.botare.inrenacer.R;

/**
 * The loan terms in the term bottom sheet, one row each.
 */
public class LoanTermAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LoanTermAdapter(List<String> data) {
        super(R.layout.item_loan_term, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_term, item);
    }
}
