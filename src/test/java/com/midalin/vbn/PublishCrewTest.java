/*
 * Drives the crew side's screens under Robolectric against a backend started before each test,
 * then reads that backend's JSON through get to check what was actually stored. Every flow begins
 * at openCrewHome, which saves a login and starts the welcome screen so that it leads to the crew
 * home. Each test waits for the owner's edit list to show three crews before acting. The click and
 * type helpers run the main looper after each action. row scrolls a list position into place
 * before fetching its view. pickWheel and pickDate operate whichever popup picker is open, so each
 * must follow the click that opens it. Server answers arrive on the main looper, so checks on them
 * go through waitFor.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.vbn.activity.crewclient.AddCrewAty;
import com.midalin.vbn.activity.crewclient.CreateCrewCoverAty;
import com.midalin.vbn.activity.guide.WelcomeActivity;
import com.midalin.vbn.activity.home.HomeCrewClientAty;
import com.midalin.vbn.custom.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Publishing and editing a crew with its roles from the crew home's edit tab. */
@RunWith(RobolectricTestRunner.class)
public class PublishCrewTest {

    /**
     * Started in setUp and stopped in tearDown, so each test starts from the same stored crews.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void newCrewWithARoleIsStoredAndShowsInTheCrewLists() throws Exception {
        ActivityController<HomeCrewClientAty> home = openCrewHome();
        RecyclerView list = openEditTab(home.get());
        // The edit list fills asynchronously, so the test waits for the three crews the owner
        // starts with.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        click(home.get(), R.id.tv_add_crew);
        Activity add = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        assertTrue(add instanceof AddCrewAty);

        // poster: a picture from the gallery, cropped, uploaded
        click(add, R.id.rl_crew_edit_uploadPoster);
        Activity cover = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        assertTrue(cover instanceof CreateCrewCoverAty);
        type(cover, R.id.edt_crew_edit_createPoster_inputCrewName, "山海经");
        click(cover, R.id.rl_crew_edit_uploadPoster);
        // The picked file must exist before the pick result is delivered, because handling that
        // result reads it.
        File picked = writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        // The click just before this started a gallery pick for a result; the test takes that
        // request and answers it with a file Uri.
        Intent pick = shadowOf(cover).getNextStartedActivityForResult().intent;
        shadowOf(cover).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Answering the pick starts a crop request whose EXTRA_OUTPUT names the file the screen
        // will read. The test writes that file itself, then answers with an empty OK intent.
        Intent crop = shadowOf(cover).getNextStartedActivityForResult().intent;
        writeImage(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(cover).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The cover screen finishes once its upload is done. Idling afterwards delivers the crew
        // name back to the form, which the next line checks.
        assertTrue(AppDriver.waitUntilFinished(cover, 10000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("山海经", text(add.getWindow().getDecorView(), R.id.edt_crew_edit_filmName));

        type(add, R.id.edt_crew_edit_filmSynopsis, "上古神话。");
        click(add, R.id.tv_crew_edit_filmTheme);
        pickWheel(2);                                   // 悬疑
        click(add, R.id.tv_crew_edit_filmType);
        pickWheel(0);                                   // 电影
        click(add, R.id.tv_crew_edit_filmPlatform);
        pickWheel(2);                                   // 院线
        click(add, R.id.tv_crew_edit_actionTime2);
        pickDate(1, -1);                                // today
        click(add, R.id.tv_crew_edit_recruitmentStartTime);
        pickDate(1, -1);
        click(add, R.id.tv_crew_edit_recruitmentStopTime);
        // The end date uses year index 2 (next year) and sets the day wheel to index 0, so it
        // falls after the start picked just above.
        pickDate(2, 0);                                 // next year, the 1st

        click(add, R.id.tv_crew_edit_addPart);
        // The role row just added by the click is the container's first child.
        View role = ((LinearLayout) add.findViewById(R.id.ll_crew_edit_addPartContainer)).getChildAt(0);
        type(role, R.id.edt_crew_edit_addPart_partName, "白泽");
        type(role, R.id.edt_crew_edit_addPart_partIntro, "通晓万物的神兽。");
        click(role, R.id.tv_crew_edit_addPart_partLinePosition);
        pickWheel(0);                                   // 主角
        click(role, R.id.tv_crew_edit_addPart_partAges);
        pickWheel(2);                                   // 青年
        click(role, R.id.tv_crew_edit_addPart_partSex);
        pickWheel(2);                                   // 女
        click(role, R.id.tv_crew_edit_addPart_resetPartLabel);
        pickWheel(1);                                   // 文静

        click(add, R.id.tv_crew_edit_publishCrew);
        // The latest toast is the assertion's message, so a refused publish reports the form's
        // complaint.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitUntilFinished(add, 10000));

        home.pause().resume();                                  // back on the edit tab, which reloads
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The new crew appears at row 0, ahead of the three existing crews.
        assertEquals("山海经", text(row(list, 0), R.id.tv_crew_edit_lv_item_crewName));
        assertTrue(publicCrewNames().contains("山海经"));
        // 1004 and 2006 are the ids the test expects the backend to assign to the new crew and its
        // role.
        assertEquals("电影", crew(1004).get("type").getAsString());
        assertEquals("悬疑", crew(1004).getAsJsonArray("topicTags").get(0).getAsString());
        JsonObject stored = role(1004, 2006);
        assertEquals("白泽", stored.get("roleName").getAsString());
        // The sex wheel's index 2 is expected to be stored as gender 3; the last test expects
        // index 1 to be stored as 2.
        assertEquals(3, stored.get("gender").getAsInt());
        assertEquals("主角", stored.getAsJsonArray("roleLevelTags").get(0).getAsString());
    }

    @Test
    public void editedCrewAndRoleAreStoredADeletedRoleIsGoneAndStoppedRecruitmentIsKept() throws Exception {
        ActivityController<HomeCrewClientAty> home = openCrewHome();
        RecyclerView list = openEditTab(home.get());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row 2 is crew 1001, the one this test edits.
        View row = row(list, 2);
        assertEquals("长安月", text(row, R.id.tv_crew_edit_lv_item_crewName));
        click(row, R.id.tv_crew_edit_lv_item_alterCrew);
        Activity alter = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        // The edit screen builds its form after loading the crew, so the field is looked up only
        // once it exists.
        waitFor(() -> alter.findViewById(R.id.edt_crew_edit_filmName) != null);
        assertEquals("长安月", text(alter.getWindow().getDecorView(), R.id.edt_crew_edit_filmName));

        // the crew: a new name, a poster template, saved
        type(alter, R.id.edt_crew_edit_filmName, "长安明月");
        click(alter, R.id.iv_crew_edit_poster);
        Activity cover = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        assertEquals("长安明月", text(cover.getWindow().getDecorView(), R.id.edt_crew_edit_createPoster_inputCrewName));
        click(cover, R.id.tv_crew_edit_createPoster);
        // Choosing a template finishes the cover screen at once, with no gallery or crop step.
        assertTrue(cover.isFinishing());
        click(alter, R.id.tv_crew_edit_save);
        waitFor(() -> "长安明月".equals(crew(1001).get("crewName").getAsString()));
        // Only the end of the stored URL is compared; the part before it depends on the server's
        // address.
        assertTrue(crew(1001).get("imageUrl").getAsString().endsWith("/resource/images/131"));

        // the roles: rename the first, delete the second, stop recruiting for the first
        RecyclerView roles = (RecyclerView) alter.findViewById(R.id.lv_crew_edit_addPart);
        waitFor(() -> roles.getAdapter().getItemCount() == 3);   // header + 2 roles
        // Row 0 is the header, so row 1 is the first role, id 2001.
        View first = row(roles, 1);
        assertEquals("沈月", text(first, R.id.edt_crew_edit_addPart_partName));
        type(first, R.id.edt_crew_edit_addPart_partName, "沈明月");
        click(first, R.id.rl_crew_edit_addPart_save);
        waitFor(() -> "沈明月".equals(role(1001, 2001).get("roleName").getAsString()));
        // Row 2 is the second role, id 2002; deleting it asks for confirmation before anything is
        // sent.
        click(row(roles, 2), R.id.rl_crew_edit_addPart_delete);
        confirm();
        // The screen must drop the row and the store must drop the role; the wait needs both.
        waitFor(() -> roles.getAdapter().getItemCount() == 2 && role(1001, 2002) == null);
        // The close control on the remaining role stops its recruitment once confirmed.
        click(row(roles, 1), R.id.tv_crew_edit_close);
        confirm();
        waitFor(() -> !role(1001, 2001).get("isRecruit").getAsBoolean());
        // the rows redrawn after that still show the saved name
        assertEquals("沈明月", text(row(roles, 1), R.id.edt_crew_edit_addPart_partName));

        // back on the list: stop recruiting for the crew
        alter.finish();
        // Finishing the edit screen and cycling the home screen through pause and resume makes the
        // list reload with the new name.
        home.pause().resume();
        waitFor(() -> "长安明月".equals(text(row(list, 2), R.id.tv_crew_edit_lv_item_crewName)));
        click(row(list, 2), R.id.tv_crew_edit_lv_item_closeRecruit);
        confirm();
        waitFor(() -> !crew(1001).get("isRecruit").getAsBoolean());
        home.pause().resume();
        // After another reload, the button on the crew's row now shows the text for reopening
        // recruitment.
        waitFor(() -> "开启招募".equals(text(row(list, 2), R.id.tv_crew_edit_lv_item_closeRecruit)));
    }

    @Test
    public void recommendedActorsForARoleAreTheStandInsMatchingActors() throws Exception {
        ActivityController<HomeCrewClientAty> home = openCrewHome();
        RecyclerView list = openEditTab(home.get());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 2), R.id.layout_crew_edit_lv_item_push);     // 长安月: its roles, with the latest recommendations
        Activity detail = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        waitFor(() -> detail.findViewById(R.id.crew_detail_partInfo_lv) != null);
        RecyclerView roles = (RecyclerView) detail.findViewById(R.id.crew_detail_partInfo_lv);
        // The adapter can still be null when the view first appears, so the wait checks that
        // before counting rows.
        waitFor(() -> roles.getAdapter() != null && roles.getAdapter().getItemCount() == 2);
        View role = row(roles, 0);
        assertEquals("沈月", text(role, R.id.tv_crew_detail_partInfo_partName));
        click(role, R.id.rl_crew_detail_partInfo_push);
        Activity recommend = AppDriver.launch(AppDriver.nextStartedActivity(5000));

        // 沈月 is a young woman's part: the stand-in's young actresses 赵敏 and 林小雨
        RecyclerView actors = (RecyclerView) recommend.findViewById(R.id.lv_aClient_findactor_fliter);
        // The list is filled from the backend, so the test waits for exactly two recommended
        // actors.
        waitFor(() -> actors.getAdapter().getItemCount() == 2);
        assertEquals("赵敏", text(row(actors, 0), R.id.tv_aClient_fa_fliter_lv_item_actorName));
        assertEquals("林小雨", text(row(actors, 1), R.id.tv_aClient_fa_fliter_lv_item_actorName));
    }

    @Test
    public void missingRequiredFieldsAndAnEarlyEndDateAreRefused() throws Exception {
        Activity add = openNewCrewForm();
        click(add, R.id.tv_crew_edit_publishCrew);
        // With nothing filled in, the first refusal is for the missing poster.
        assertEquals("您还没上传封面", ShadowToast.getTextOfLatestToast());

        // a poster template needs a crew name first
        click(add, R.id.rl_crew_edit_uploadPoster);
        Activity cover = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        click(cover, R.id.tv_crew_edit_createPoster);
        // The template button refuses until a crew name has been typed, and the screen stays open.
        assertEquals("请填写剧组名称", ShadowToast.getTextOfLatestToast());
        type(cover, R.id.edt_crew_edit_createPoster_inputCrewName, "无名");
        click(cover, R.id.tv_crew_edit_createPoster);
        assertTrue(cover.isFinishing());
        click(add, R.id.tv_crew_edit_publishCrew);
        // With a poster chosen, the next field checked is the theme.
        assertEquals("请选择题材", ShadowToast.getTextOfLatestToast());

        // the end of recruitment must come after its start
        click(add, R.id.tv_crew_edit_recruitmentStopTime);
        pickDate(2, 0);
        // Picking an end date before any start date is refused.
        assertEquals("请先选择招募开始时间", ShadowToast.getTextOfLatestToast());
        click(add, R.id.tv_crew_edit_recruitmentStartTime);
        pickDate(1, -1);
        click(add, R.id.tv_crew_edit_recruitmentStopTime);
        pickDate(1, -1);
        // Setting the same wheel positions for the end as for the start is refused with the
        // end-before-start message.
        assertEquals("招募结束时间不能小于招募开始时间", ShadowToast.getTextOfLatestToast());

        // a second role only after the first is filled in
        click(add, R.id.tv_crew_edit_addPart);
        click(add, R.id.tv_crew_edit_addPart);
        // A second role cannot be added while the first has no name, so the container keeps one
        // row.
        assertEquals("角色名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((LinearLayout) add.findViewById(R.id.ll_crew_edit_addPartContainer)).getChildCount());
        assertFalse(add.isFinishing());
        // The form stays open and the owner still has three crews on the server, so none of the
        // refused steps stored anything.
        assertEquals(3, get("content/crews?isOwner=true&publisherId=201&page=0&size=10").getAsJsonArray("crews").size());
    }

    @Test
    public void deletingTheFirstOfTwoOtherContentRowsAndThenTheOtherLeavesNone() throws Exception {
        Activity add = openNewCrewForm();
        LinearLayout rows = (LinearLayout) add.findViewById(R.id.ll_crew_edit_addContentContainer);
        click(add, R.id.tv_crew_edit_addContent);
        type(rows.getChildAt(0), R.id.edt_crew_otherContent_title, "拍摄地");
        type(rows.getChildAt(0), R.id.edt_crew_otherContent_content, "横店");
        click(add, R.id.tv_crew_edit_addContent);
        assertEquals(2, rows.getChildCount());

        click(rows.getChildAt(0), R.id.iv_crew_otherContent_delete);
        // After the first delete, the second row shifts to index 0, so both clicks hit child 0.
        click(rows.getChildAt(0), R.id.iv_crew_otherContent_delete);
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void reopeningRecruitmentPastItsEndDateAsksForANewEndDateFirst() throws Exception {
        ActivityController<HomeCrewClientAty> home = openCrewHome();
        RecyclerView list = openEditTab(home.get());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row 0 is crew 1003, whose recruitment is off and whose end date has already passed.
        View row = row(list, 0);                                    // 迷雾森林: not recruiting, ended 2026-01-31
        assertEquals("开启招募", text(row, R.id.tv_crew_edit_lv_item_closeRecruit));
        click(row, R.id.tv_crew_edit_lv_item_closeRecruit);
        // Reopening is refused with a request to change the end date, the stored switch stays off,
        // and the edit screen that opens next is the one launched on the line after.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请修改招募结束时间"));
        assertFalse(crew(1003).get("isRecruit").getAsBoolean());

        Activity alter = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        waitFor(() -> alter.findViewById(R.id.tv_crew_edit_recruitmentStopTime) != null);
        click(alter, R.id.tv_crew_edit_recruitmentStopTime);
        pickDate(2, 0);                                             // next year, the 1st
        click(alter, R.id.tv_crew_edit_save);
        assertTrue(AppDriver.waitUntilFinished(alter, 10000));
        waitFor(() -> crew(1003).get("isRecruit").getAsBoolean());
        String end = crew(1003).get("recruitEndDate").getAsString();
        // For a current year Y, the stored end date must begin with Y + 1, matching the year index
        // 2 picked above.
        assertEquals(String.valueOf(LocalDate.now().getYear() + 1), end.substring(0, 4));
        assertEquals("关闭招募", text(row(list, 0), R.id.tv_crew_edit_lv_item_closeRecruit));
    }

    @Test
    public void anOfflineCrewLeavesThePublicListAndItsRecruitmentSwitchIsOff() throws Exception {
        ActivityController<HomeCrewClientAty> home = openCrewHome();
        RecyclerView list = openEditTab(home.get());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 2), R.id.tv_crew_edit_lv_item_offLineCrew); // 长安月
        confirm();
        // Taking the crew offline asks for confirmation first; the wait ends once the server shows
        // the crew hidden.
        waitFor(() -> !crew(1001).get("isShow").getAsBoolean());
        View row = row(list, 2);
        assertEquals("上线", text(row, R.id.tv_crew_edit_lv_item_offLineCrew));
        // The offline row's recruitment switch is no longer clickable.
        assertFalse(row.findViewById(R.id.tv_crew_edit_lv_item_closeRecruit).isClickable());
        assertFalse(publicCrewNames().contains("长安月"));

        click(row, R.id.tv_crew_edit_lv_item_offLineCrew);          // online again, no question asked
        waitFor(() -> crew(1001).get("isShow").getAsBoolean());
        assertTrue(publicCrewNames().contains("长安月"));
    }

    @Test
    public void aDeletedCrewLeavesTheListAndTheStore() throws Exception {
        ActivityController<HomeCrewClientAty> home = openCrewHome();
        RecyclerView list = openEditTab(home.get());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 1), R.id.tv_crew_edit_lv_item_deleteCrew);   // 追光者
        confirm();
        // Deleting row 1 after confirmation leaves two rows, and the crews below it move up by
        // one.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("迷雾森林", text(row(list, 0), R.id.tv_crew_edit_lv_item_crewName));
        assertEquals("长安月", text(row(list, 1), R.id.tv_crew_edit_lv_item_crewName));
        String owned = get("content/crews?isOwner=true&publisherId=201&page=0&size=10").toString();
        assertFalse(owned.contains("追光者"));
        assertTrue(owned.contains("长安月"));
    }

    @Test
    public void afterADeleteTheLastCrewsEditOpensThatCrew() throws Exception {
        ActivityController<HomeCrewClientAty> home = openCrewHome();
        RecyclerView list = openEditTab(home.get());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("长安月", text(row(list, 2), R.id.tv_crew_edit_lv_item_crewName));
        click(row(list, 1), R.id.tv_crew_edit_lv_item_deleteCrew);   // 追光者
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(row(list, 1), R.id.tv_crew_edit_lv_item_alterCrew);    // 长安月
        // The former row 2 is now row 1, and its edit intent must carry crewId 1001. The default
        // of 0 makes a missing extra fail the comparison.
        assertEquals(1001, AppDriver.nextStartedActivity(5000).getIntExtra("crewId", 0));
    }

    @Test
    public void aNewRoleOnAnExistingCrewMustBeCompleteAndIsStoredOnSave() throws Exception {
        ActivityController<HomeCrewClientAty> home = openCrewHome();
        RecyclerView list = openEditTab(home.get());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 1), R.id.tv_crew_edit_lv_item_alterCrew);   // 追光者
        Activity alter = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        waitFor(() -> alter.findViewById(R.id.lv_crew_edit_addPart) != null);
        RecyclerView roles = (RecyclerView) alter.findViewById(R.id.lv_crew_edit_addPart);
        waitFor(() -> roles.getAdapter().getItemCount() == 3);
        click(alter, R.id.tv_crew_edit_addPart);
        click(alter, R.id.tv_crew_edit_addPart);                     // the new blank role comes first
        assertEquals("角色名不能为空", ShadowToast.getTextOfLatestToast());
        // Four rows: the header, the crew's two existing roles, and the single new blank role; the
        // second click was refused.
        assertEquals(4, roles.getAdapter().getItemCount());

        View role = row(roles, 1);
        type(role, R.id.edt_crew_edit_addPart_partName, "房东");
        click(role, R.id.rl_crew_edit_addPart_save);
        // A name alone is not enough to save; the line position is checked next.
        assertEquals("角色线位不能为空", ShadowToast.getTextOfLatestToast());
        click(role, R.id.tv_crew_edit_addPart_partLinePosition);
        pickWheel(1);                                               // 配角
        click(role, R.id.tv_crew_edit_addPart_partAges);
        pickWheel(3);                                               // 中年
        click(role, R.id.tv_crew_edit_addPart_partSex);
        pickWheel(1);                                               // 男
        click(role, R.id.tv_crew_edit_addPart_resetPartLabel);
        pickWheel(4);                                               // 幽默
        type(role, R.id.edt_crew_edit_addPart_partIntro, "爱唠叨的房东。");
        click(role, R.id.rl_crew_edit_addPart_save);
        waitFor(() -> role(1002, 2006) != null);
        // The new role shows at row 3 once the list reloads from the store.
        waitFor(() -> "房东".equals(text(row(roles, 3), R.id.edt_crew_edit_addPart_partName)));   // reloaded from the store
        JsonObject stored = role(1002, 2006);
        assertEquals("房东", stored.get("roleName").getAsString());
        assertEquals(2, stored.get("gender").getAsInt());
        assertEquals("中年(30-50)", stored.getAsJsonArray("ageTags").get(0).getAsString());
    }

    /** Types into an EditText and lets the main looper run (the screens pass typed text on by broadcast). */
    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** Clicks a view and lets the main looper run (the binders' listeners ignore a click until it has). */
    private static void click(View parent, int id) {
        // performClick calls the view's listener directly, with no hit test or touch events.
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** The row view of a list position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The 50 ms idle lets the list lay out the scrolled row; findViewHolderForAdapterPosition
        // returns null for a row not laid out, and the call then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Presses OK on the open confirmation dialog. */
    private static void confirm() {
        // Uses whichever dialog opened last; it must be the confirmation just raised by the
        // preceding click.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_ok);
    }

    /** The stored crew as the app's crew detail reads it. */
    private JsonObject crew(int crewId) throws Exception {
        return get("content/crews/" + crewId);
    }

    /** The names in the crew list that the actors' home shows. */
    private String publicCrewNames() throws Exception {
        return get("content/crews?page=0&size=10").getAsJsonArray("crews").toString();
    }

    /** A stored role of a crew, or null when the crew has no such role. */
    private JsonObject role(int crewId, int roleId) throws Exception {
        // A page size of 50 fetches a crew's roles in one request; the first role with a matching
        // id is returned.
        for (com.google.gson.JsonElement e : get("content/crews/" + crewId + "/roles?page=0&size=50").getAsJsonArray("roles"))
            if (e.getAsJsonObject().get("roleId").getAsInt() == roleId) return e.getAsJsonObject();
        return null;
    }

    private ActivityController<HomeCrewClientAty> openCrewHome() {
        // The login is saved before the welcome screen starts, so the screen it goes to next is
        // the crew home for publisher 201.
        AppDriver.saveLogin("13800000004", "123456", 201);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = AppDriver.nextStartedActivity(10000);
        // The home screen is built from the welcome screen's intent without checking its target.
        // The controller is returned so tests can cycle it through pause and resume to reload.
        return Robolectric.buildActivity(HomeCrewClientAty.class, next).setup();
    }

    /** The form for a new crew, opened from the crew side's edit tab. */
    private Activity openNewCrewForm() throws Exception {
        ActivityController<HomeCrewClientAty> home = openCrewHome();
        openEditTab(home.get());
        click(home.get(), R.id.tv_add_crew);
        return AppDriver.launch(AppDriver.nextStartedActivity(5000));
    }

    private static RecyclerView openEditTab(Activity home) throws Exception {
        click(home, R.id.home_crew_tv_tab_edit);
        // The edit tab's list exists only after the tab is opened, so it is looked up once it
        // appears.
        waitFor(() -> home.findViewById(R.id.lv_edit_crew) != null);
        return (RecyclerView) home.findViewById(R.id.lv_edit_crew);
    }

    /** Turns the wheel of the open one-column picker to index and presses OK. */
    private static void pickWheel(int index) {
        // The pickers open as popup windows, so this expects the latest one to be the one-column
        // picker just opened.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) content.findViewById(R.id.wheelview_one_one)).setCurrentItem(index);
        click(content, R.id.bt_wheelview_one_ok);
    }

    /** Turns the year wheel of the open date picker (1 = this year) and, unless -1, the day wheel; presses OK. */
    private static void pickDate(int yearIndex, int dayIndex) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) content.findViewById(R.id.date)).setCurrentItem(yearIndex);
        // A dayIndex of -1 leaves the day wheel where the picker opened it.
        if (dayIndex >= 0) ((WheelView) content.findViewById(R.id.minute)).setCurrentItem(dayIndex);
        click(content, R.id.dialog_bottom_ok);
    }

    private static File writeImage(File file) throws Exception {
        // The crop output's directory may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the same ten fixed bytes each time.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    /** The data of a stand-in backend answer. */
    private JsonObject get(String path) throws Exception {
        try (InputStream in = new URL(backend.url() + BackendServer.PREFIX + path).openStream()) {
            // The delimiter matching only the start of input makes Scanner return the whole body
            // as one token; an empty body throws NoSuchElementException.
            String text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // Answers are wrapped in an object whose data member holds the payload returned here.
            return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Runs the main looper (where the answers arrive) until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        AppDriver.waitFor("the condition", condition);
    }

    @Test
    public void anEditedOtherContentTitleIsStoredWithoutTheColonItShows() throws Exception {
        ActivityController<HomeCrewClientAty> home = openCrewHome();
        RecyclerView list = openEditTab(home.get());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 2), R.id.tv_crew_edit_lv_item_alterCrew);   // 长安月, whose other content is 集数 40集
        Activity alter = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        waitFor(() -> alter.findViewById(R.id.ll_crew_edit_addContentContainer) != null);
        LinearLayout rows = (LinearLayout) alter.findViewById(R.id.ll_crew_edit_addContentContainer);
        // The title field shows its key followed by a full-width colon.
        assertEquals("集数：", text(rows.getChildAt(0), R.id.edt_crew_otherContent_title));

        type(rows.getChildAt(0), R.id.edt_crew_otherContent_title, "总集数：");
        click(alter, R.id.tv_crew_edit_save);
        waitFor(() -> crew(1001).toString().contains("总集数"));
        // The title was typed with its colon, and the stored key comes back without it.
        assertEquals("总集数", crew(1001).getAsJsonArray("properties").get(0).getAsJsonObject().get("key").getAsString());
    }
}
