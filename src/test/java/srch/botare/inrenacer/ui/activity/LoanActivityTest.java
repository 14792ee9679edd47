/*
 * Drives the loan screen under Robolectric after StartApp launches it with a fixed name. Each test
 * types an amount, clicks views or dialog rows, then checks texts, visibility, button backgrounds,
 * dialogs and the next started activity. Expected amounts come from LoanCalculator at rate 0.1095,
 * and expected dates come from today's date, so results depend on the day the tests run.
 */
package srch.botare.inrenacer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import srch.botare.inrenacer.R;
import srch.botare.inrenacer.StartApp;
import srch.botare.inrenacer.util.LoanCalculator;

@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

    private Activity activity;

    @Before
    public void start() throws ClassNotFoundException {
        activity = StartApp.launch("张三");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The tests rely on setText alone updating the repayment, visibility and button, with no click
     * or looper idle; an empty string clears the amount.
     */
    private void type(String amount) {
        ((EditText) activity.findViewById(R.id.et_money)).setText(amount);
    }

    private void click(View view) {
        view.performClick();
        // Runs work the click posted to the main looper, such as showing or dismissing a dialog,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int background(int id) {
        // Gives the drawable resource id the background was inflated from, so tests compare
        // R.drawable ids rather than drawable objects.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Lays out a list in a dialog so that its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080x1920 size gives room for all four term rows to be created as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void chooseTerm(int position) {
        click(activity.findViewById(R.id.ll_loantime));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView terms = laidOut((RecyclerView) sheet.findViewById(R.id.tvRecycler));
        // The sheet must hold four terms; position indexes them, so 3 picks the last one, which
        // the tests expect to read 12个月.
        assertEquals(4, terms.getChildCount());
        click(terms.getChildAt(position));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void startShowsNameRefundDayAndFirstTerm() {
        assertEquals("张三", text(R.id.tv_name));
        // The refund day is today's day of month, so the expected text changes with the run date.
        assertEquals("每月" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日", text(R.id.tv_refund_time));
        assertEquals("3个月", text(R.id.tv_loan_time));
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.ll_layout).getVisibility());
        // With no amount, the summary row stays hidden and submit keeps the audit_nobutton
        // background.
        assertEquals(R.drawable.audit_nobutton, background(R.id.tv_submit));
    }

    @Test
    public void typingAnAmountShowsTheMonthlyRepaymentAndClearingHidesIt() {
        type("10000");
        // 3394.35 is the 3-month instalment on 10000 at 0.1095, the same figure LoanCalculatorTest
        // checks, so the default term must be 3 months at that rate.
        assertEquals("3394.35", text(R.id.tv_refund));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_layout).getVisibility());
        assertEquals(R.drawable.auditor_button, background(R.id.tv_submit));
        type("");
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.ll_layout).getVisibility());
        assertEquals(R.drawable.audit_nobutton, background(R.id.tv_submit));
    }

    @Test
    public void choosingATermInTheSheetRecomputesTheRepayment() {
        type("10000");
        chooseTerm(3);
        assertEquals("12个月", text(R.id.tv_loan_time));
        // Compared through String.valueOf, so the screen must show the double in Double.toString
        // form.
        assertEquals(String.valueOf(LoanCalculator.getMonthlyPayment(10000, 0.1095, 12)), text(R.id.tv_refund));
    }

    @Test
    public void rateDialogOpensAndCloses() {
        click(activity.findViewById(R.id.iv_rate_details));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void planListsOnePeriodPerMonthWithDatesRollingOverTheYear() {
        type("10000");
        chooseTerm(3);
        click(activity.findViewById(R.id.ll_refund_details));
        Dialog plan = ShadowDialog.getLatestDialog();
        assertTrue(plan.isShowing());
        // The plan dialog's total must equal the sum of the 12 rounded monthly interests.
        assertEquals(String.valueOf(LoanCalculator.getTotalInterest(10000, 0.1095, 12)),
                ((TextView) plan.findViewById(R.id.tv_interest)).getText().toString());
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows =
                ((RecyclerView) plan.findViewById(R.id.rv_completed)).getAdapter();
        assertEquals(12, rows.getItemCount());
        // Creates and binds a holder directly for index 11, the twelfth period, instead of
        // depending on laid-out rows.
        RecyclerView.ViewHolder last = rows.createViewHolder(plan.findViewById(R.id.rv_completed), 0);
        rows.bindViewHolder(last, 11);
        Calendar today = Calendar.getInstance();
        assertEquals("12期", ((TextView) last.itemView.findViewById(R.id.tv_period)).getText().toString());
        // Period 12 falls twelve months on, which is the same month and day of the next year.
        assertEquals(String.format("%d-%02d-%02d", today.get(Calendar.YEAR) + 1, today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH)), ((TextView) last.itemView.findViewById(R.id.tv_date)).getText().toString());
        click(plan.findViewById(R.id.iv_refund_details));
        assertFalse(plan.isShowing());
    }

    @Test
    public void submitNeedsAnAmountThenOpensTheSuccessScreen() {
        click(activity.findViewById(R.id.tv_submit));
        // Without an amount, submit only shows this toast and starts no activity.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        type("5000");
        click(activity.findViewById(R.id.tv_submit));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplySuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen receives the string extra id with value "2".
        assertEquals("2", next.getStringExtra("id"));
        Activity success = Robolectric.buildActivity(ApplySuccessActivity.class, next).setup().get();
        // The first child of android.R.id.content is the root of the success layout, expected to
        // be the TextView holding the confirmation message.
        ViewGroup content = success.findViewById(android.R.id.content);
        assertEquals("申请已提交，请等待审核", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void backFinishesTheScreen() {
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
