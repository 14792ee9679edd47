/*
 * Lets the user enter a loan amount, pick a term from a bottom sheet, and see a monthly repayment
 * and a per-period repayment plan. onCreate takes the repayment day from today's date and builds
 * the term sheet, which sets the default term label. It then attaches a watcher to the amount
 * field. Both the watcher and the term sheet call updateRefund, which parses the amount, asks
 * LoanCalculator for the monthly payment and caches the raw text in moneyText. Opening the
 * repayment details builds a dialog and calls showRefundPlan, which reuses moneyText and the term
 * label to fill a list. The term label text is the shared key: both calculations compare it
 * against the exact strings held in loanTerms.
 */
package srch.botare.inrenacer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import srch.botare.inrenacer.R;
import srch.botare.inrenacer.base.BaseActivity;
import srch.botare.inrenacer.bean.CompletedBean;
import srch.botare.inrenacer.util.LoanCalculator;
import srch.botare.inrenacer.ui.adapter.LoanTermAdapter;
import srch.botare.inrenacer.ui.adapter.RefundPlanAdapter;

/**
 * Screen state lives in fields: the bound views, the term sheet, the date parts and moneyText,
 * which updateRefund writes and showRefundPlan later reads.
 */
public class LoanActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_loan_time)
    TextView tvLoanTime;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.et_money)
    EditText etMoney;
    private BottomSheetDialog loanTimeSheet;
    private LoanTermAdapter loanTermAdapter;
    /**
     * The four term labels shown in the sheet. updateRefund and showRefundPlan compare tvLoanTime
     * against these exact strings, so renaming one here without changing those comparisons leaves
     * that term with no result.
     */
    private List<String> loanTerms = new ArrayList<>(
            Arrays.asList("3个月", "6个月", "9个月", "12个月"));
    private int loanTermIndex = 1;
    /**
     * Year, month and day of today's date. initRefundDate fills them once from onCreate, and
     * showRefundPlan uses them as the base of each period's due date. They stay null until then.
     */
    private Integer year;
    private Integer month;
    private Integer day;
    private RecyclerView rvCompleted;
    /**
     * Raw text of the amount field as of the last updateRefund call. showRefundPlan parses this
     * cached copy rather than the live field.
     */
    private String moneyText;
    /**
     * These two fields and rvCompleted point at views inside the latest details dialog.
     * showRefundDetails rebinds them each time, before showRefundPlan writes to them.
     */
    private TextView monthPrincipalText;
    private TextView interestText;

    /**
     * 编辑框监听事件
     */
    private void addMoneyWatcher(EditText editText) {
        // The watcher is attached after the default term label is set in onCreate, so every
        // recalculation it triggers already has a term to match.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads etMoney directly instead of s; both are the same field because onCreate
                // passes etMoney here. Input of only spaces counts as empty.
                if (etMoney.getText().toString().trim().length() > 0) {
                    //还款数
                    updateRefund();
                    // The result block appears and the submit button switches background only
                    // while there is text. INVISIBLE in the other branch keeps the block's space
                    // in the layout.
                    llLayout.setVisibility(View.VISIBLE);
                    tvSubmit.setBackgroundResource(R.drawable.auditor_button);
                } else {
                    llLayout.setVisibility(View.INVISIBLE);
                    tvSubmit.setBackgroundResource(R.drawable.audit_nobutton);
                }
            }
        });

    }

    /**
     * 根据日息计算还款数
     */
    private void updateRefund() {
        // Cached for showRefundPlan, which parses the same text again when the details dialog
        // opens.
        moneyText = etMoney.getText().toString();
        List<String> stringList = new ArrayList<>();
        //正则表达式获取输入框里的数字
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(moneyText);
        // Only the first run of digits is used, so decimals and separators are dropped: "1,500"
        // gives 1 and "12.50" gives 12. The text must contain a digit for group() to return a
        // value.
        m.find();
        double money = Double.valueOf(m.group());
        // The branches differ only in the period count passed to LoanCalculator: the term label
        // picks 3, 6, 9 or 12, and the same rate constant is used for each. The result is shown as
        // the double's plain string form, with whatever decimals the calculator returns.
        if (tvLoanTime.getText().toString().equals("3个月")) {
            double monthRepayment = LoanCalculator.getMonthlyPayment(money, 0.1095, 3);
            tvRefund.setText(monthRepayment + "");
        } else if (tvLoanTime.getText().toString().equals("6个月")) {
            double monthRepayment = LoanCalculator.getMonthlyPayment(money, 0.1095, 6);
            tvRefund.setText("" + monthRepayment);
        } else if (tvLoanTime.getText().toString().equals("9个月")) {
            double monthRepayment = LoanCalculator.getMonthlyPayment(money, 0.1095, 9);
            tvRefund.setText("" + monthRepayment);
        } else if (tvLoanTime.getText().toString().equals("12个月")) {
            double monthRepayment = LoanCalculator.getMonthlyPayment(money, 0.1095, 12);
            tvRefund.setText("" + monthRepayment);
        } else {
            // A label outside the four terms leaves tvRefund showing its previous value.
            return;
        }

    }

    private void initRefundDate() {
        //获取当前日期
        Date nowTime = new Date(System.currentTimeMillis());
        // The date is formatted as yyyy-MM-dd and cut by position: characters 0–3 are the year,
        // 5–6 the month and 8–9 the day. The month is therefore 1-based, and Integer.valueOf drops
        // leading zeros, so a "07" slice becomes 7.
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
        String refundTime = dt.format(nowTime);
        year = Integer.valueOf(refundTime.substring(0, 4));
        month = Integer.valueOf(refundTime.substring(5, 7));
        day = Integer.valueOf(refundTime.substring(8, 10));
        // Only the day of the month is shown. Every period in the plan keeps this same day.
        tvRefundTime.setText("每月" + day + "日");
    }

    private void initLoanTimeSheet() {
        // Built once in onCreate and reused. Clicks on ll_loantime only show it.
        loanTimeSheet = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.sheetdialog_item, null);
        RecyclerView rvTerm = sheetView.findViewById(R.id.tvRecycler);
        TextView title = sheetView.findViewById(R.id.title);
        title.setText("借款期限");
        rvTerm.setLayoutManager(new LinearLayoutManager(this));
        loanTermAdapter = new LoanTermAdapter(loanTerms);
        rvTerm.setAdapter(loanTermAdapter);
        loanTimeSheet.setContentView(sheetView);
        // Sets the default term to the first entry, 3个月, before the amount watcher is attached.
        tvLoanTime.setText(loanTermAdapter.getData().get(0));
        loanTermAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses the sheet, writes the chosen label, then recalculates. updateRefund
                // reads tvLoanTime, so the label must be written before the call.
                loanTimeSheet.dismiss();
                tvLoanTime.setText(loanTermAdapter.getData().get(position));
                updateRefund();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        ButterKnife.bind(this);
        // Order matters: the date fields and the default term are set before the watcher is
        // attached, and the name extra from the launching Intent is shown last.
        initRefundDate();
        initLoanTimeSheet();
        addMoneyWatcher(etMoney);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        tvName.setText(name);
    }

    /**
     * One handler serves five views, and the branch is chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_loantime, R.id.iv_rate_details, R.id.tv_submit, R.id.ll_refund_details})
    public void onViewClicked(View view) {
        // A new Dialog and its window are created on every click, though only the rate-details
        // branch shows them.
        final Dialog dialog = new Dialog(this, R.style.Dialog_Msg);
        Window window = dialog.getWindow();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_loantime:
                // Reuses the sheet built in initLoanTimeSheet, so its list and click listener
                // carry over between openings.
                loanTimeSheet.show();
                break;
            case R.id.iv_rate_details:
                // The close icon dismisses the dialog. The window is centered, full width, with
                // its height fitted to the content.
                View rateView = View.inflate(this, R.layout.item_rate_dialog, null);
                dialog.setContentView(rateView);
                ImageView ivClose = rateView.findViewById(R.id.iv_close);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                window.setGravity(Gravity.CENTER);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.show();
                break;

            case R.id.ll_refund_details://还款明细
                showRefundDetails();
                break;
            case R.id.tv_submit:
                // Submission only checks that the trimmed amount is not empty. It then launches
                // ApplySuccessActivity with the extra id set to "2" and keeps this screen on the
                // back stack.
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    showMessage("请输入金额");
                } else {
                    Intent intent = new Intent(this, ApplySuccessActivity.class);
                    intent.putExtra("id", "2");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示还款明细
     */
    private void showRefundDetails() {
        // Each call inflates a new dialog. The three fields below are reassigned to its views, so
        // showRefundPlan writes into this dialog and not an earlier one.
        final Dialog dialog = new Dialog(this, R.style.Dialog_Msg);
        View popView = View.inflate(this, R.layout.item_pop_men, null);
        dialog.setContentView(popView);
        ImageView ivClose = popView.findViewById(R.id.iv_refund_details);
        monthPrincipalText = popView.findViewById(R.id.tv_month_principal);
        interestText = popView.findViewById(R.id.tv_interest);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rvCompleted = popView.findViewById(R.id.rv_completed);
        // Called after the views are looked up and before show, so the plan is filled by the time
        // the dialog appears.
        showRefundPlan();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //dialog显示在底部
        window.setWindowAnimations(R.style.Popupwindow); //添加动画
        // Full width and a fixed height of 1000 pixels, anchored at the bottom, using the
        // Popupwindow animation style.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 1000);
        dialog.show();
    }

    /**
     * 显示还款计划
     */
    private void showRefundPlan() {
        RefundPlanAdapter refundPlanAdapter;
        List<CompletedBean> completedBeans = new ArrayList<>();
        LinearLayoutManager manager;
        // The plan is rebuilt from the current term label and the cached moneyText, so it reflects
        // the amount at the last updateRefund call.
        String dateTerm = tvLoanTime.getText().toString();
        List<String> interestsDesc = new ArrayList<>();  //利息降序
        List<String> principalsAsc = new ArrayList<>(); //本金升序
        // Same first-digit-run parse as updateRefund: "12.50" gives 12.
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(moneyText);
        m.find();
        double money = Double.valueOf(m.group());
        // Three-period plan. The total interest fills interestText, and the last period takes
        // whatever total is left after the first two monthly payments, rounded half-up to 2
        // places. Example: with money 3000, interest 100 and a monthly payment of 1033.33, the
        // last period is 3000 + 100 - 2 × 1033.33 = 1033.34.
        if (dateTerm.equals("3个月")) {
            //总利息
            double interest = LoanCalculator.getTotalInterest(money, 0.1095, 3);
            interestText.setText(interest + "");
            double monthRepayment = LoanCalculator.getMonthlyPayment(money, 0.1095, 3);
            double lastRepaymentUnrounded = money + interest - 2 * monthRepayment;
            // new BigDecimal(double) keeps the exact binary value of the difference, so the
            // half-up rounding acts on that value, not on its printed form.
            BigDecimal bg = new BigDecimal(lastRepaymentUnrounded);  //最后一期
            double lastRepayment = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            Map<Integer, BigDecimal> interestMap = LoanCalculator.getMonthlyInterest(money, 0.1095, 3);
            // The per-period interest map is sorted by value, largest first, and only the values
            // are kept. The integer keys play no part in the order.
            List<Map.Entry<Integer, BigDecimal>> interList = new ArrayList<Map.Entry<Integer, BigDecimal>>(interestMap.entrySet());
            Collections.sort(interList, new Comparator<Map.Entry>() {
                public int compare(Map.Entry o1, Map.Entry o2) {
                    return ((BigDecimal) o2.getValue()).compareTo((BigDecimal) o1.getValue());
                }
            });
            for (Map.Entry<Integer, BigDecimal> entry : interList) {
                interestsDesc.add(String.valueOf(entry.getValue()));
            }
            Map<Integer, BigDecimal> principalMap = LoanCalculator.getMonthlyPrincipal(money, 0.1095, 3);
            // Principal is sorted smallest first. Pairing by index then gives period 1 the largest
            // interest and the smallest principal, and the last period the reverse.
            List<Map.Entry<Integer, BigDecimal>> principalList = new ArrayList<Map.Entry<Integer, BigDecimal>>(principalMap.entrySet());
            Collections.sort(principalList, new Comparator<Map.Entry>() {
                public int compare(Map.Entry o1, Map.Entry o2) {
                    return ((BigDecimal) o1.getValue()).compareTo((BigDecimal) o2.getValue());
                }
            });
            for (Map.Entry<Integer, BigDecimal> entry : principalList) {
                String str = String.valueOf(entry.getValue());
                // Overwritten on each pass, so the field ends up showing the largest principal.
                monthPrincipalText.setText(str);
                principalsAsc.add(str);
            }

            // Periods are labeled 首期 and then n期. The due month is the current month plus the
            // period index, passed as is: with month 11, period 3 gives 14.
            completedBeans.add(new CompletedBean("首期", String.valueOf(monthRepayment), interestsDesc.get(0), principalsAsc.get(0), year, month + 1, day));
            completedBeans.add(new CompletedBean("2期", String.valueOf(monthRepayment), interestsDesc.get(1), principalsAsc.get(1), year, month + 2, day));
            // Only the final period uses lastRepayment; every earlier period repeats the unrounded
            // monthly payment.
            completedBeans.add(new CompletedBean("3期", String.valueOf(lastRepayment), interestsDesc.get(2), principalsAsc.get(2), year, month + 3, day));
            // Vertical and not reversed, so the rows appear in period order.
            manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            refundPlanAdapter = new RefundPlanAdapter(this, completedBeans);

        } else if (dateTerm.equals("6个月")) {
            //总利息
            double interest = LoanCalculator.getTotalInterest(money, 0.1095, 6);
            // Six-period plan, built the same way as the three-period one. Its last period
            // subtracts five monthly payments from the amount plus interest.
            interestText.setText(interest + "");
            double monthRepayment = LoanCalculator.getMonthlyPayment(money, 0.1095, 6);
            double lastRepaymentUnrounded = money + interest - 5 * monthRepayment;
            BigDecimal bg = new BigDecimal(lastRepaymentUnrounded);  //最后一期
            double lastRepayment = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            Map<Integer, BigDecimal> interestMap = LoanCalculator.getMonthlyInterest(money, 0.1095, 6);
            List<Map.Entry<Integer, BigDecimal>> interList = new ArrayList<Map.Entry<Integer, BigDecimal>>(interestMap.entrySet());
            Collections.sort(interList, new Comparator<Map.Entry>() {
                public int compare(Map.Entry o1, Map.Entry o2) {
                    return ((BigDecimal) o2.getValue()).compareTo((BigDecimal) o1.getValue());
                }
            });
            for (Map.Entry<Integer, BigDecimal> entry : interList) {
                interestsDesc.add(String.valueOf(entry.getValue()));
            }
            Map<Integer, BigDecimal> principalMap = LoanCalculator.getMonthlyPrincipal(money, 0.1095, 6);
            List<Map.Entry<Integer, BigDecimal>> principalList = new ArrayList<Map.Entry<Integer, BigDecimal>>(principalMap.entrySet());
            Collections.sort(principalList, new Comparator<Map.Entry>() {
                public int compare(Map.Entry o1, Map.Entry o2) {
                    return ((BigDecimal) o1.getValue()).compareTo((BigDecimal) o2.getValue());
                }
            });
            for (Map.Entry<Integer, BigDecimal> entry : principalList) {
                String str = String.valueOf(entry.getValue());
                monthPrincipalText.setText(str);
                principalsAsc.add(str);
            }

            completedBeans.add(new CompletedBean("首期", String.valueOf(monthRepayment), interestsDesc.get(0), principalsAsc.get(0), year, month + 1, day));
            completedBeans.add(new CompletedBean("2期", String.valueOf(monthRepayment), interestsDesc.get(1), principalsAsc.get(1), year, month + 2, day));
            completedBeans.add(new CompletedBean("3期", String.valueOf(monthRepayment), interestsDesc.get(2), principalsAsc.get(2), year, month + 3, day));
            completedBeans.add(new CompletedBean("4期", String.valueOf(monthRepayment), interestsDesc.get(3), principalsAsc.get(3), year, month + 4, day));
            completedBeans.add(new CompletedBean("5期", String.valueOf(monthRepayment), interestsDesc.get(4), principalsAsc.get(4), year, month + 5, day));
            // The sixth row is the only one that uses lastRepayment.
            completedBeans.add(new CompletedBean("6期", String.valueOf(lastRepayment), interestsDesc.get(5), principalsAsc.get(5), year, month + 6, day));
            manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            refundPlanAdapter = new RefundPlanAdapter(this, completedBeans);

        } else if (dateTerm.equals("9个月")) {
            //总利息
            double interest = LoanCalculator.getTotalInterest(money, 0.1095, 9);
            // Nine-period plan. Its last period subtracts eight monthly payments from the amount
            // plus interest.
            interestText.setText(interest + "");
            double monthRepayment = LoanCalculator.getMonthlyPayment(money, 0.1095, 9);
            double lastRepaymentUnrounded = money + interest - 8 * monthRepayment;
            BigDecimal bg = new BigDecimal(lastRepaymentUnrounded);  //最后一期
            double lastRepayment = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            Map<Integer, BigDecimal> interestMap = LoanCalculator.getMonthlyInterest(money, 0.1095, 9);
            List<Map.Entry<Integer, BigDecimal>> interList = new ArrayList<Map.Entry<Integer, BigDecimal>>(interestMap.entrySet());
            Collections.sort(interList, new Comparator<Map.Entry>() {
                public int compare(Map.Entry o1, Map.Entry o2) {
                    return ((BigDecimal) o2.getValue()).compareTo((BigDecimal) o1.getValue());
                }
            });
            for (Map.Entry<Integer, BigDecimal> entry : interList) {
                interestsDesc.add(String.valueOf(entry.getValue()));
            }
            Map<Integer, BigDecimal> principalMap = LoanCalculator.getMonthlyPrincipal(money, 0.1095, 9);
            List<Map.Entry<Integer, BigDecimal>> principalList = new ArrayList<Map.Entry<Integer, BigDecimal>>(principalMap.entrySet());
            Collections.sort(principalList, new Comparator<Map.Entry>() {
                public int compare(Map.Entry o1, Map.Entry o2) {
                    return ((BigDecimal) o1.getValue()).compareTo((BigDecimal) o2.getValue());
                }
            });
            for (Map.Entry<Integer, BigDecimal> entry : principalList) {
                String str = String.valueOf(entry.getValue());
                monthPrincipalText.setText(str);
                principalsAsc.add(str);
            }

            // Both sorted lists must hold at least nine entries here, since get(8) is the last
            // index read.
            completedBeans.add(new CompletedBean("首期", String.valueOf(monthRepayment), interestsDesc.get(0), principalsAsc.get(0), year, month + 1, day));
            completedBeans.add(new CompletedBean("2期", String.valueOf(monthRepayment), interestsDesc.get(1), principalsAsc.get(1), year, month + 2, day));
            completedBeans.add(new CompletedBean("3期", String.valueOf(monthRepayment), interestsDesc.get(2), principalsAsc.get(2), year, month + 3, day));
            completedBeans.add(new CompletedBean("4期", String.valueOf(monthRepayment), interestsDesc.get(3), principalsAsc.get(3), year, month + 4, day));
            completedBeans.add(new CompletedBean("5期", String.valueOf(monthRepayment), interestsDesc.get(4), principalsAsc.get(4), year, month + 5, day));
            completedBeans.add(new CompletedBean("6期", String.valueOf(monthRepayment), interestsDesc.get(5), principalsAsc.get(5), year, month + 6, day));
            completedBeans.add(new CompletedBean("7期", String.valueOf(monthRepayment), interestsDesc.get(6), principalsAsc.get(6), year, month + 7, day));
            completedBeans.add(new CompletedBean("8期", String.valueOf(monthRepayment), interestsDesc.get(7), principalsAsc.get(7), year, month + 8, day));
            completedBeans.add(new CompletedBean("9期", String.valueOf(lastRepayment), interestsDesc.get(8), principalsAsc.get(8), year, month + 9, day));
            manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            refundPlanAdapter = new RefundPlanAdapter(this, completedBeans);

        } else if (dateTerm.equals("12个月")) {
            //总利息
            double interest = LoanCalculator.getTotalInterest(money, 0.1095, 12);
            // Twelve-period plan. Its last period subtracts eleven monthly payments from the
            // amount plus interest.
            interestText.setText(interest + "");
            double monthRepayment = LoanCalculator.getMonthlyPayment(money, 0.1095, 12);
            double lastRepaymentUnrounded = money + interest - 11 * monthRepayment;
            BigDecimal bg = new BigDecimal(lastRepaymentUnrounded);  //最后一期
            double lastRepayment = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            Map<Integer, BigDecimal> interestMap = LoanCalculator.getMonthlyInterest(money, 0.1095, 12);
            List<Map.Entry<Integer, BigDecimal>> interList = new ArrayList<Map.Entry<Integer, BigDecimal>>(interestMap.entrySet());
            Collections.sort(interList, new Comparator<Map.Entry>() {
                public int compare(Map.Entry o1, Map.Entry o2) {
                    return ((BigDecimal) o2.getValue()).compareTo((BigDecimal) o1.getValue());
                }
            });
            for (Map.Entry<Integer, BigDecimal> entry : interList) {
                interestsDesc.add(String.valueOf(entry.getValue()));
            }
            Map<Integer, BigDecimal> principalMap = LoanCalculator.getMonthlyPrincipal(money, 0.1095, 12);
            List<Map.Entry<Integer, BigDecimal>> principalList = new ArrayList<Map.Entry<Integer, BigDecimal>>(principalMap.entrySet());
            Collections.sort(principalList, new Comparator<Map.Entry>() {
                public int compare(Map.Entry o1, Map.Entry o2) {
                    return ((BigDecimal) o1.getValue()).compareTo((BigDecimal) o2.getValue());
                }
            });
            for (Map.Entry<Integer, BigDecimal> entry : principalList) {
                String str = String.valueOf(entry.getValue());
                monthPrincipalText.setText(str);
                principalsAsc.add(str);
            }

            completedBeans.add(new CompletedBean("首期", String.valueOf(monthRepayment), interestsDesc.get(0), principalsAsc.get(0), year, month + 1, day));
            completedBeans.add(new CompletedBean("2期", String.valueOf(monthRepayment), interestsDesc.get(1), principalsAsc.get(1), year, month + 2, day));
            completedBeans.add(new CompletedBean("3期", String.valueOf(monthRepayment), interestsDesc.get(2), principalsAsc.get(2), year, month + 3, day));
            completedBeans.add(new CompletedBean("4期", String.valueOf(monthRepayment), interestsDesc.get(3), principalsAsc.get(3), year, month + 4, day));
            completedBeans.add(new CompletedBean("5期", String.valueOf(monthRepayment), interestsDesc.get(4), principalsAsc.get(4), year, month + 5, day));
            completedBeans.add(new CompletedBean("6期", String.valueOf(monthRepayment), interestsDesc.get(5), principalsAsc.get(5), year, month + 6, day));
            completedBeans.add(new CompletedBean("7期", String.valueOf(monthRepayment), interestsDesc.get(6), principalsAsc.get(6), year, month + 7, day));
            completedBeans.add(new CompletedBean("8期", String.valueOf(monthRepayment), interestsDesc.get(7), principalsAsc.get(7), year, month + 8, day));
            completedBeans.add(new CompletedBean("9期", String.valueOf(monthRepayment), interestsDesc.get(8), principalsAsc.get(8), year, month + 9, day));
            completedBeans.add(new CompletedBean("10期", String.valueOf(monthRepayment), interestsDesc.get(9), principalsAsc.get(9), year, month + 10, day));
            completedBeans.add(new CompletedBean("11期", String.valueOf(monthRepayment), interestsDesc.get(10), principalsAsc.get(10), year, month + 11, day));
            // The due months run up to month + 12, so even from month 1 the last value passed is
            // 13.
            completedBeans.add(new CompletedBean("12期", String.valueOf(lastRepayment), interestsDesc.get(11), principalsAsc.get(11), year, month + 12, day));

            manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            refundPlanAdapter = new RefundPlanAdapter(this, completedBeans);

        } else {
            // For an unknown label this returns before rvCompleted is touched, so the dialog's
            // list stays empty.
            return;
        }
        // Reached only through one of the four branches, each of which assigns both manager and
        // refundPlanAdapter.
        rvCompleted.setLayoutManager(manager);
        rvCompleted.setAdapter(refundPlanAdapter);
    }

}
