/*
 * Robolectric tests of the checks the truck and staff screens make before they write to the
 * backend store. Each test drives a screen through the TruckStaffBase and AppTest helpers, then
 * reads the toast or field error, and confirms the store is unchanged or, where the input is
 * allowed, holds the new values. canAdd checks the date window of DateUtil directly. The fuel form
 * tests share newFuelReport, which grants camera and storage permissions, signs in the driver and
 * opens the add form, and addPictures, which feeds files through the image picker.
 */
package com.pelvelio.driver;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvelio.common.util.DateUtil;
import com.pelvelio.driver.adapter.ImageSelectGridAdapter;
import com.pelvelio.driver.ui.activity.TruckFuelFormActivity;
import com.pelvelio.driver.ui.activity.truck.TruckApplyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks the truck and staff jobs rest on: fuel report window and form, return trip address, truck application, staff phone. */
public class TruckStaffChecksTest extends TruckStaffBase {

    private static boolean canAdd(int year, int month, int day) {
        // The month is the zero-based Calendar constant, and the time is fixed at noon, so
        // canAdd(2024, Calendar.JANUARY, 27) asks about 12:00 on 27 January 2024.
        return DateUtil.canAddFuelReport(new GregorianCalendar(year, month, day, 12, 0).getTime());
    }

    @Test
    public void fuelReportsAreAddedInTheFirstAndLastFiveDaysOfAMonth() {
        // The first five days of a month are open: the 1st through the 5th pass and the 6th does
        // not.
        assertTrue(canAdd(2024, Calendar.JANUARY, 1));
        assertTrue(canAdd(2024, Calendar.JANUARY, 5));
        assertFalse(canAdd(2024, Calendar.JANUARY, 6));
        // January 2024 has 31 days, so its last five days are the 27th to the 31st and the 26th
        // falls outside.
        assertFalse(canAdd(2024, Calendar.JANUARY, 26));
        assertTrue(canAdd(2024, Calendar.JANUARY, 27));
        assertTrue(canAdd(2024, Calendar.JANUARY, 31));
        // February 2024 has 29 days, so the window opens on the 25th; February 2023 has 28, so the
        // 24th is already inside.
        assertFalse(canAdd(2024, Calendar.FEBRUARY, 24));
        assertTrue(canAdd(2024, Calendar.FEBRUARY, 25));
        assertTrue(canAdd(2023, Calendar.FEBRUARY, 24));
    }

    @Test
    public void addingAFuelReportOutsideTheWindowIsRefused() {
        Activity list = fuelReports("粤B12345");
        tapText(screen(list), "添加");
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        // Mirrors the window on the real date, so only one branch runs on a given day; for
        // example, in a 30-day month the 26th to the 30th take the first branch.
        if (day <= 5 || day > today.getActualMaximum(Calendar.DAY_OF_MONTH) - 5) {
            assertEquals(TruckFuelFormActivity.class, next(list).getClass());
        } else {
            assertEquals("非月初月末,不能提交燃油月报", toast());
            // A refused add starts no activity as well as showing the toast.
            assertNull(shadowOf(list).getNextStartedActivity());
        }
    }

    @Test
    public void onlyThisAndLastMonthsFuelReportsCanBeEdited() {
        Calendar twoMonthsAgo = Calendar.getInstance();
        // Day 1 is set before going back two months, so the date is valid in any month and only
        // the month field reaches the yyyy-MM text.
        twoMonthsAgo.set(Calendar.DAY_OF_MONTH, 1);
        twoMonthsAgo.add(Calendar.MONTH, -2);
        // A copy of the seeded report keeps all of its fields; only the id, month and truck
        // change, so the old report shows on a truck of its own.
        JsonObject old = store().fuels.get(0).deepCopy();
        old.addProperty("id", 602);
        old.addProperty("month", new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(twoMonthsAgo.getTime()));
        old.addProperty("truckNo", "粤B11111");
        store().fuels.add(old);
        Activity list = fuelReports("粤B11111");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Row 1 is expected to be the two-month-old report and row 0 the seeded one, which is
        // editable.
        rows.getChildAt(1).findViewById(R.id.ll_truck_fuel).performLongClick();
        settle();
        assertEquals("非本月和上月的燃油月报,不能修改", toast());
        // Passes when no dialog was shown at all, or when the latest dialog is not the edit
        // confirmation.
        assertFalse(ShadowDialog.getLatestDialog() != null && texts(dialog()).contains("确认修改这条燃油月报?"));

        rows.getChildAt(0).findViewById(R.id.ll_truck_fuel).performLongClick();
        settle();
        assertTrue(texts(dialog()).contains("确认修改这条燃油月报?"));
    }

    /** The add form, as the list's 添加 opens it, once the driver's trucks are in. */
    private static TruckFuelFormActivity newFuelReport() {
        // Granted before the form starts, ahead of the picture picker that addPictures opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main("driver");
        TruckFuelFormActivity form = start(TruckFuelFormActivity.class);
        await(() -> texts(screen(form)).contains("提交"));
        return form;
    }

    private static void addPictures(TruckFuelFormActivity form, String... names) throws Exception {
        RecyclerView grid = form.findViewById(R.id.rv_image);
        // The last cell of the picture grid holds the select button; after the picker answers, the
        // helper waits until the grid holds one item for each name.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_select_pic).performClick();
        settle();
        java.io.File[] files = new java.io.File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = photo(names[i]);
        }
        answerPicker(form, files);
        await(() -> grid.getAdapter().getItemCount() == names.length);
    }

    @Test
    public void fuelReportNeedsATruckOnePictureAndBothNumbers() throws Exception {
        TruckFuelFormActivity form = newFuelReport();
        // The checks come in this order: truck, then picture, then the board reading, and each
        // later check is reached only once the earlier ones pass.
        click(form, R.id.btn_submit);
        assertEquals("请选择车辆", toast());

        // Item 2 of the truck drop-down; the filing test below expects it to be 粤B11111.
        pick(form.findViewById(R.id.es_truck), 2);
        click(form, R.id.btn_submit);
        assertEquals("请上传图片", toast());

        // The picker takes only the one picture that the report holds.
        RecyclerView grid = form.findViewById(R.id.rv_image);
        grid.getChildAt(0).findViewById(R.id.iv_select_pic).performClick();
        settle();
        // Two files are offered, and the wait below expects the grid to keep only one of them.
        answerPicker(form, photo("a.jpg"), photo("b.jpg"));
        await(() -> ((ImageSelectGridAdapter) grid.getAdapter()).getSelectList().size() == 1);
        type(form.findViewById(R.id.edit_month_mileage), "1200");
        click(form, R.id.btn_submit);
        assertEquals("请输入油表读数", ((EditText) form.findViewById(R.id.edit_board)).getError().toString());
        // Two dots make the reading no number, so the field's error changes from the empty-field
        // text to the not-a-number text.
        type(form.findViewById(R.id.edit_board), "3.5.1");
        click(form, R.id.btn_submit);
        assertEquals("请输入数字", ((EditText) form.findViewById(R.id.edit_board)).getError().toString());
        assertFalse(form.isFinishing());
        // The store still holds only the seeded report, so no refused submit saved anything.
        assertEquals(1, store().fuels.size());
    }

    @Test
    public void newFuelReportIsFiledForTheMonthTheFormShows() throws Exception {
        TruckFuelFormActivity form = newFuelReport();
        String month = ((android.widget.TextView) form.findViewById(R.id.tv_month)).getText().toString();
        // In the last five days of a month the form files the report for that month; on any other
        // day it files it for the previous month. For example, on the 28th of a 30-day month it is
        // this month, and on the 3rd it is last month.
        String expected = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > Calendar.getInstance()
                .getActualMaximum(Calendar.DAY_OF_MONTH) - 5 ? DateUtil.monthText() : DateUtil.prevMonthText();
        assertEquals(expected, month);
        pick(form.findViewById(R.id.es_truck), 2);
        addPictures(form, "board.jpg");
        type(form.findViewById(R.id.edit_month_mileage), "1200");
        type(form.findViewById(R.id.edit_board), "80.5");
        click(form, R.id.btn_submit);
        await(form::isFinishing);
        assertEquals("燃油月报保存成功", toast());
        // The new report is expected to be the last entry of the store's list.
        JsonObject report = store().fuels.get(store().fuels.size() - 1);
        assertEquals(month, report.get("month").getAsString());
        assertEquals("粤B11111", report.get("truckNo").getAsString());
        assertEquals(80.5, report.get("board").getAsDouble(), 0);
    }

    @Test
    public void returnTripNeedsAnAddress() {
        Activity road = menu(main("manager"), "顺路车设置");
        // The manager has no return point yet, and the screen reports that as it loads.
        await(() -> "尚未设置回城点".equals(toast()));
        click(road, R.id.btn_return);
        assertEquals("尚未设置地址", toast());
        // The store keeps its single seeded trip, so the refused start wrote nothing.
        assertEquals(1, store().roads.size());
    }

    @Test
    public void truckApplicationNeedsATruckAndAManager() {
        main("driver");
        TruckApplyActivity apply = byManifest(TruckApplyActivity.class);
        // The count is taken before any submit, so the final check catches any record the refused
        // submits would have added.
        int before = store().applies.size();
        click(apply, R.id.btn_submit);
        assertEquals("请先选择车辆", toast());

        click(apply, R.id.tv_pick_truck);
        type(dialog().findViewById(R.id.et_truck_keyword), "67890");
        tapText(dialog(), "搜索");
        await(() -> shownText(dialog(), "粤B67890") != null);
        tapText(dialog(), "粤B67890");
        click(apply, R.id.btn_submit);
        assertEquals("请选择车队长", toast());
        assertFalse(apply.isFinishing());
        assertEquals(before, store().applies.size());
    }

    @Test
    public void staffPhoneMustBeAMobileNumber() {
        Activity edit = editStaff("张师傅");
        type(edit.findViewById(R.id.edit_phone), "1380000");
        click(edit, R.id.btn_submit);
        assertEquals("请输入正确的手机号", ((EditText) edit.findViewById(R.id.edit_phone)).getError().toString());
        settle();
        // The settle lets any pending save land before the store is read; user 101 must keep the
        // phone number it had.
        assertEquals("13800000001", store().users.get(101L).get("phone").getAsString());
        assertNotEquals("保存成功", toast());
    }

    @Test
    public void editedManagerKeepsHisRole() {
        Activity edit = editStaff("李经理");
        // The role spinner opens showing the manager role of user 102.
        assertEquals("主管", ((android.widget.TextView) edit.findViewById(R.id.spinner_role)).getText().toString());
        type(edit.findViewById(R.id.edit_phone), "13800000012");
        click(edit, R.id.btn_submit);
        await(() -> "保存成功".equals(toast()));
        JsonObject manager = store().users.get(102L);
        assertEquals("13800000012", manager.get("phone").getAsString());
        // After the phone change is saved, isManager stays 1 and the real name is kept.
        assertEquals(1, manager.get("isManager").getAsInt());
        assertEquals("李经理", manager.get("realname").getAsString());
    }
}
