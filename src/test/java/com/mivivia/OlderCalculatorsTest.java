/*
 * Checks the on-device loan and tax calculators by building their screens, finding each calculator
 * fragment's root view, and feeding it through taps, the amount dialog and choice lists. It then
 * compares the result TextViews with fixed figures. The helpers search within a fragment's own
 * view rather than the activity, so each page's copy of a shared id such as start_calculation is
 * the one reached.
 */
package com.mivivia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veldetix.agent.fragment.CalculateFragmentA;
import com.veldetix.agent.fragment.CalculateFragmentB;
import com.veldetix.agent.fragment.CalculateFragmentC;
import com.veldetix.agent.fragment.CalculateFragmentD;
import com.veldetix.agent.fragment.CalculateFragmentF;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older mortgage and tax calculators, computed on the device, and their formulas.
 */
public class OlderCalculatorsTest extends AppTestBase {

    /**
     * Matches the fragment's exact class, so a subclass does not count, and fails when no fragment
     * of that kind is attached.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> kind) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == kind) {
                return f.getView();
            }
        }
        throw new AssertionError(kind + " not shown");
    }

    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the amount row and enters the amount (in ten thousands) in its dialog. */
    private static void amount(View page, int row, String value) {
        tap(page, row);
        // The latest dialog is the one the row just opened. Its view must be an EditText, which
        // receives the amount before the positive button confirms it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a choice row and picks the item at index from its list. */
    private static void choose(View page, int row, int index) {
        tap(page, row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertLoan(View page, String total, String monthly, String interest) {
        assertEquals(total, text(page, R.id.calculator_jtv1));
        assertEquals(monthly, text(page, R.id.calculator_jtv2));
        assertEquals(interest, text(page, R.id.calculator_jtv3));
    }

    @Test
    public void commercialLoanByEqualInstalmentsAndEqualPrincipal() {
        CalculateHousing housing = start(CalculateHousing.class);
        View a = page(housing, CalculateFragmentA.class);
        tap(a, R.id.start_calculation);
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());

        amount(a, R.id.calculator_re2, "100");
        tap(a, R.id.start_calculation);
        // The amount of 100 in ten thousands is 1000000. The figures fit 240 payments: 6963.87 ×
        // 240 ≈ 1671328.8, and the interest is the total less 1000000.
        assertLoan(a, "1671328.25元", "6963.87元", "671328.25元");

        choose(a, R.id.calculator_re4, 1);
        tap(a, R.id.start_calculation);
        // Equal principal: 1000000 / 240 = 4166.67 of principal a month, so the first payment of
        // 8875.00 holds 4708.33 of interest. Interest then falls by 4166.67 × 4708.33 / 1000000 ≈
        // 19.62 a month, and the total interest is 4708.33 × (240 + 1) / 2 ≈ 567354.17.
        assertLoan(a, "1567354.17元", "8875.00元", "567354.17元");
        assertEquals("19.62元", text(a, R.id.calculator_dj));
        assertEquals("首月还款: ", text(a, R.id.calculator_change_sy));
    }

    @Test
    public void fundLoanTakesTheFiveYearRateAndCombinedLoanAddsBothParts() {
        CalculateHousing housing = start(CalculateHousing.class);
        View b = page(housing, CalculateFragmentB.class);
        amount(b, R.id.calculator_re1, "30");
        choose(b, R.id.calculator_re3, 4);
        tap(b, R.id.start_calculation);
        // By the figures, option 4 gives 60 payments: 5424.00 × 60 = 325440, and 325440.04 −
        // 300000 = 25440.04 of interest.
        assertLoan(b, "325440.04元", "5424.00元", "25440.04元");

        View c = page(housing, CalculateFragmentC.class);
        amount(c, R.id.calculator_re1, "30");
        tap(c, R.id.start_calculation);
        // With only one part filled the loan is refused. Filled, the two parts add up to 1000000,
        // and the interest is 1596809.36 − 1000000 = 596809.36.
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());
        amount(c, R.id.calculator_re2, "70");
        tap(c, R.id.start_calculation);
        assertLoan(c, "1596809.36元", "6653.37元", "596809.36元");
    }

    @Test
    public void resaleTaxesByHouseTypeAreaAndMode() {
        CalculateHousing housing = start(CalculateHousing.class);
        housing.findViewById(R.id.type2).performClick();
        CalculateTaxation taxation = follow(nextStarted());
        View d = page(taxation, CalculateFragmentD.class);
        ((TextView) d.findViewById(R.id.area)).setText("100");
        ((TextView) d.findViewById(R.id.total)).setText("300");
        tap(d, R.id.start_calc);
        assertEquals("45000元", text(d, R.id.text2));
        assertEquals("0元", text(d, R.id.text1));
        // The sum line text7 is the other lines plus 5: 45000 + 0 + 5 = 45005.
        assertEquals("45005元", text(d, R.id.text7));

        choose(d, R.id.layout2, 1);
        ((TextView) d.findViewById(R.id.area)).setText("150");
        tap(d, R.id.start_calc);
        assertEquals("90000元", text(d, R.id.text2));
        assertEquals("168000元", text(d, R.id.text1));
        assertEquals("30000元", text(d, R.id.text3));
        // With the second option of layout2 and an area of 150, text2 doubles from 45000 to 90000,
        // and the sum is 90000 + 168000 + 30000 + 5 = 288005.
        assertEquals("288005元", text(d, R.id.text7));

        choose(d, R.id.layout1, 1);
        tap(d, R.id.start_calc);
        // The first option of layout1 also needs an original price, and none has been filled in.
        assertEquals("请输入原价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newHouseTaxesByUnitPriceAndArea() {
        CalculateTaxation taxation = start(CalculateTaxation.class);
        View f = page(taxation, CalculateFragmentF.class);
        ((TextView) f.findViewById(R.id.area)).setText("100");
        tap(f, R.id.start_calc);
        assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
        ((TextView) f.findViewById(R.id.total)).setText("10000");
        tap(f, R.id.start_calc);
        // 100 × 10000 = 1000000; text1 is 3% of it and text3 is 0.3%.
        assertEquals("1000000元", text(f, R.id.text));
        assertEquals("30000元", text(f, R.id.text1));
        assertEquals("500元", text(f, R.id.text2));
        assertEquals("3000元", text(f, R.id.text3));
        assertEquals("500元", text(f, R.id.text5));
        assertEquals("37000元", text(f, R.id.text6));
    }
}
