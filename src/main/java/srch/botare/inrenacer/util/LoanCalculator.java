package srch.botare.inrenacer.util;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Equal monthly instalments: principal and interest together, the same every month. The monthly
 * rate is the yearly rate / 12; amounts are rounded half up to 2 decimals.
 */
public class LoanCalculator {

    /**
     * 每月还款额
     */
    public static double getMonthlyPayment(double money, double yearRate, int months) {
        double monthRate = yearRate / 12;
        double factor = Math.pow(1 + monthRate, months);
        return round(money * monthRate * factor / (factor - 1)).doubleValue();
    }

    /**
     * 每期利息：period 1..months to the interest on the balance still owed in that period.
     */
    public static Map<Integer, BigDecimal> getMonthlyInterest(double money, double yearRate, int months) {
        double monthRate = yearRate / 12;
        double factor = Math.pow(1 + monthRate, months);
        Map<Integer, BigDecimal> interests = new HashMap<>();
        for (int period = 1; period <= months; period++) {
            double balance = money * (factor - Math.pow(1 + monthRate, period - 1)) / (factor - 1);
            interests.put(period, round(balance * monthRate));
        }
        return interests;
    }

    /**
     * 每期本金：period 1..months to the instalment less that period's interest.
     */
    public static Map<Integer, BigDecimal> getMonthlyPrincipal(double money, double yearRate, int months) {
        BigDecimal payment = BigDecimal.valueOf(getMonthlyPayment(money, yearRate, months));
        Map<Integer, BigDecimal> principals = new HashMap<>();
        for (Map.Entry<Integer, BigDecimal> interest : getMonthlyInterest(money, yearRate, months).entrySet()) {
            principals.put(interest.getKey(), payment.subtract(interest.getValue()));
        }
        return principals;
    }

    /**
     * 总利息：the sum of the monthly interests.
     */
    public static double getTotalInterest(double money, double yearRate, int months) {
        BigDecimal total = BigDecimal.ZERO;
        for (BigDecimal interest : getMonthlyInterest(money, yearRate, months).values()) {
            total = total.add(interest);
        }
        return total.doubleValue();
    }

    private static BigDecimal round(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
