/*
 * Checks LoanCalculator against exact figures for 10000 at 0.1095 over 3 months, and against the
 * schedule's invariants for 10000 at 0.15 over 12 months.
 */
package srch.botare.inrenacer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;

public class LoanCalculatorTest {

    @Test
    public void equalInstalmentsSplitIntoFallingInterestAndRisingPrincipal() {
        // Delta 0 means the rounded values must match exactly: period 1 interest is 10000 × 0.1095
        // / 12 = 91.25, and the total is 91.25 + 61.11 + 30.69 = 183.05.
        assertEquals(3394.35, LoanCalculator.getMonthlyPayment(10000, 0.1095, 3), 0);
        Map<Integer, BigDecimal> shortInterest = LoanCalculator.getMonthlyInterest(10000, 0.1095, 3);
        assertEquals(new BigDecimal("91.25"), shortInterest.get(1));
        assertEquals(new BigDecimal("61.11"), shortInterest.get(2));
        assertEquals(new BigDecimal("30.69"), shortInterest.get(3));
        assertEquals(183.05, LoanCalculator.getTotalInterest(10000, 0.1095, 3), 0);

        BigDecimal payment = BigDecimal.valueOf(LoanCalculator.getMonthlyPayment(10000, 0.15, 12));
        Map<Integer, BigDecimal> interest = LoanCalculator.getMonthlyInterest(10000, 0.15, 12);
        Map<Integer, BigDecimal> principal = LoanCalculator.getMonthlyPrincipal(10000, 0.15, 12);
        assertEquals(12, interest.size());
        assertEquals(12, principal.size());
        BigDecimal total = BigDecimal.ZERO;
        for (int period = 1; period <= 12; period++) {
            if (period > 1) {
                // Interest falls and principal rises each period because the balance owed shrinks.
                assertTrue(interest.get(period).compareTo(interest.get(period - 1)) < 0);
                assertTrue(principal.get(period).compareTo(principal.get(period - 1)) > 0);
            }
            // This holds exactly because principal is the rounded payment minus the rounded
            // interest; compareTo ignores differences in scale.
            assertEquals(0, interest.get(period).add(principal.get(period)).compareTo(payment));
            total = total.add(interest.get(period));
        }
        assertEquals(total.doubleValue(), LoanCalculator.getTotalInterest(10000, 0.15, 12), 0);
    }
}
