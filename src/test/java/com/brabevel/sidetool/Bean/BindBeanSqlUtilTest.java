/*
 * Exercises the BindBeanSqlUtil singleton against the SQLite store that Robolectric provides for
 * each test. Each test inserts rows through the add helper and reads them back through searchByID,
 * searchLists or a second DAO session. The names helper reduces searchLists to bind names, so both
 * the contents and the order of a list are compared as plain lists. The tests show that adding a
 * bean whose bindID is already stored replaces that row where it sits, and that deleting a row
 * removes it from both lookup paths.
 */
package com.brabevel.sidetool.Bean;

import com.brabevel.sidetool.Util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The bindings store's rules: lookup by bindID, insertion order per list, replace in place.
 */
@RunWith(RobolectricTestRunner.class)
public class BindBeanSqlUtilTest {

    /**
     * Builds a bean with a fresh bindID and action ID and fixed QQ action fields, stores it, and
     * returns the same instance so tests can reuse its IDs. The side flag picks which of the two
     * lists the row lands in.
     */
    private static BindBean add(String name, boolean side) {
        BindBean bean = new BindBean(null, TimeUtils.createID(), name, "TOOL_QQ", "指定qq聊天",
                "", "12345", 0, TimeUtils.createActionID(), side);
        BindBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    /**
     * Keeps the order that searchLists returns, so an assertion on the result checks order as well
     * as membership.
     */
    private static List<String> names(boolean side) {
        List<String> names = new ArrayList<>();
        for (BindBean bean : BindBeanSqlUtil.getInstance().searchLists(side)) {
            names.add(bean.getBindName());
        }
        return names;
    }

    @Test
    public void searchByIdAnswersNullForNullOrUnknownIds() {
        BindBean bean = add("a", true);
        // Null and an unknown ID both answer null rather than throwing, while a stored ID finds
        // its row.
        assertNull(BindBeanSqlUtil.getInstance().searchByID(null));
        assertNull(BindBeanSqlUtil.getInstance().searchByID("no-such-id"));
        assertEquals("a", BindBeanSqlUtil.getInstance().searchByID(bean.getBindID()).getBindName());
    }

    @Test
    public void everyFieldIsReadBackFromTheTable() {
        BindBean bean = add("b", false);
        // A second session has an empty cache, so the row really comes from SQLite.
        BindBean read = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "BindBean.db")
                .getBindBeanDao().queryBuilder()
                .where(BindBeanDao.Properties.BindID.eq(bean.getBindID())).unique();
        assertEquals(bean.getId(), read.getId());
        assertEquals(Arrays.asList("b", "TOOL_QQ", "指定qq聊天", "", "12345", bean.getCreateTime()),
                Arrays.asList(read.getBindName(), read.getBindActionType(), read.getBindActionName(),
                        read.getBindRemark(), read.getDetailJson(), read.getCreateTime()));
        // The last constructor argument was false, and it is read back through getVariable.
        assertFalse(read.getVariable());
    }

    @Test
    public void listsKeepInsertionOrderPerSideAndReplaceKeepsThePlace() {
        BindBean a = add("a", true);
        add("b", false);
        BindBean c = add("c", true);
        add("d", true);
        // Rows a, c and d are side rows and b is not, so each list keeps its own insertion order
        // even though b was added between them.
        assertEquals(Arrays.asList("a", "c", "d"), names(true));
        assertEquals(Arrays.asList("b"), names(false));

        c.setBindName("c2");
        // Adding c again with the same bindID replaces its row: the list still has three entries
        // and c2 stays second.
        BindBeanSqlUtil.getInstance().add(c);
        assertEquals(Arrays.asList("a", "c2", "d"), names(true));

        BindBeanSqlUtil.getInstance().delByID(a.getBindID());
        // After a is deleted, the new row e goes to the end, giving c2, d, e, and a's ID then
        // answers null.
        add("e", true);
        assertEquals(Arrays.asList("c2", "d", "e"), names(true));
        assertNull(BindBeanSqlUtil.getInstance().searchByID(a.getBindID()));
    }
}
