package srch.botare.inrenacer.bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * One period of the repayment plan.
 */
public class CompletedBean {

    private String name;
    private String payment;
    private String interest;
    private String principal;
    private String date;

    /**
     * The month may pass 12; it then rolls into the following year. A day the month lacks falls
     * on the month's last day.
     */
    public CompletedBean(String name, String payment, String interest, String principal,
                         int year, int month, int day) {
        this.name = name;
        this.payment = payment;
        this.interest = interest;
        this.principal = principal;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        this.date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    public String getName() {
        return name;
    }

    public String getPayment() {
        return payment;
    }

    public String getInterest() {
        return interest;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getDate() {
        return date;
    }
}
