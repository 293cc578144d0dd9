/*
 * Drives a panel shown through UserTaskManager.invoke(). One Person bean is bound to six data
 * elements, and the renderer taken from the manager is used to edit values, press actions, select,
 * complete entries, ask for help and store custom elements. buildPanel adds the bound elements
 * before each test. Every test calls show() before touching renderer, because only show() sets
 * that field. The assertions follow values from bean to model, edits back to the bean through
 * formatters and parsing, and events to the listeners registered on the manager.
 */
package com.ibm.ui.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.RendererException;
import com.ibm.aui.swing.SrSwingRenderer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 2, 3, 8, 9 and 10: a panel shown through UserTaskManager.invoke() and used through the
 * stand-in renderer's gestures.
 */
public class UserTaskManagerTest
{
    private DataDefinition dd = new DataDefinition();
    private Person ann = new Person();
    /**
     * Constructed before buildPanel adds any elements; the tests expect invoke to pick those
     * elements up.
     */
    private UserTaskManager utm = new UserTaskManager(dd, new DataBean[] { ann });
    private SrSwingRenderer renderer;

    /**
     * Each getter and setter pair serves an attribute named in buildPanel's bindings. Photo has
     * only a getter, so it is read only. setAge rejects a negative age before assigning, so a
     * rejected edit leaves the age unchanged.
     */
    public static class Person implements DataBean
    {
        private String m_name = "Ann";
        private int m_age = 41;
        private boolean m_member = true;
        /**
         * GregorianCalendar months count from zero, so the Calendar month constants are used.
         */
        private Calendar m_born = new GregorianCalendar(1985, Calendar.MARCH, 4);
        private Calendar m_wakes = new GregorianCalendar(2026, Calendar.JANUARY, 1, 6, 30, 0);

        public String getName()
        {
            return m_name;
        }

        public void setName(String name)
        {
            m_name = name;
        }

        public int getAge()
        {
            return m_age;
        }

        public void setAge(int age)
        {
            if (age < 0)
            {
                throw new IllegalUserDataException("An age is not negative");
            }
            m_age = age;
        }

        public boolean isMember()
        {
            return m_member;
        }

        public void setMember(boolean member)
        {
            m_member = member;
        }

        public Calendar getBorn()
        {
            return m_born;
        }

        public void setBorn(Calendar born)
        {
            m_born = born;
        }

        public Calendar getWakes()
        {
            return m_wakes;
        }

        public void setWakes(Calendar wakes)
        {
            m_wakes = wakes;
        }

        public String getPhoto()
        {
            return "ann.png";
        }
    }

    /** Hears every kind of task event, as "kind element". */
    public static class Recorder implements TaskActionListener, TaskSelectionListener, TaskNotifyCompleteListener, TaskHelpListener
    {
        /**
         * Events are recorded in arrival order. The Vector is compared directly with Arrays.asList
         * results, which List.equals allows because both are Lists.
         */
        Vector m_heard = new Vector();

        public void actionPerformed(TaskActionEvent event)
        {
            m_heard.add("action " + event.getActionName());
        }

        public void selectionChanged(TaskSelectionEvent event)
        {
            m_heard.add("selection " + event.getElementName());
        }

        public void notifyComplete(TaskSelectionEvent event)
        {
            m_heard.add("complete " + event.getElementName());
        }

        public void helpRequested(TaskSelectionEvent event)
        {
            m_heard.add("help " + event.getElementName());
        }
    }

    /**
     * Records each callback in order and keeps the manager passed to render. Once m_diskFull is
     * set, store fails with TaskManagerException before recording anything.
     */
    public static class Grid implements ElementManager
    {
        Vector m_calls = new Vector();
        UserTaskManager m_utm;
        boolean m_diskFull;

        public Object render(String name, UserTaskManager utm)
        {
            m_utm = utm;
            m_calls.add("render " + name);
            // The name itself stands as the rendered result; only the calls are checked.
            return name;
        }

        public void load(String name)
        {
            m_calls.add("load " + name);
        }

        public void store(String name) throws TaskManagerException
        {
            if (m_diskFull)
            {
                throw new TaskManagerException("Disk full");
            }
            m_calls.add("store " + name);
        }
    }

    @Before
    public void buildPanel() throws DataException
    {
        DataElement name = bind("STRING", "name", "Name");
        // Name uses the UpperCase formatter, so the bean's value reaches the model lowercased and
        // edits reach the bean uppercased.
        dd.setAttribute(name, "FORMATTER-BINDING", DataUtilitiesTest.UpperCase.class.getName());
        bind("NUMBER", "age", "Age");
        bind("DATE", "born", "Born");
        bind("TIME", "wakes", "Wakes");
        bind("BOOLEAN", "member", "Member");
        bind("IMAGE", "photo", "Photo");
    }

    private DataElement bind(String tag, String name, String attribute) throws DataException
    {
        DataElement de = dd.createElementAfter(tag, null, null, name);
        // The binding is the bean class name, '#', then the attribute; the tests expect the
        // manager to read and write the matching get and set methods on Person.
        dd.setAttribute(de, "BINDING", Person.class.getName() + "#" + attribute);
        return de;
    }

    private void show() throws TaskManagerException
    {
        utm.invoke();
        // The cast holds only while no factory settings choose a renderer other than
        // SrSwingRenderer.
        renderer = (SrSwingRenderer) utm.getRenderer();
    }

    private String value(String name) throws DataException
    {
        return dd.getValue(dd.getElement(name));
    }

    private static String format(String pattern, Calendar cal)
    {
        // SimpleDateFormat and GregorianCalendar both use the default time zone, so the printed
        // fields match the ones set on the calendar.
        return new SimpleDateFormat(pattern).format(cal.getTime());
    }

    @Test
    public void beanValuesOfEachTypeReachTheModel() throws Exception
    {
        show();
        assertEquals("ann", value("name"));
        assertEquals("41", value("age"));
        // Dates are expected as yyyy-MM-dd, times as HH:mm:ss, booleans as TRUE or FALSE, and
        // numbers without grouping.
        assertEquals("1985-03-04", value("born"));
        assertEquals("06:30:00", value("wakes"));
        assertEquals("TRUE", value("member"));
        assertEquals("ann.png", value("photo"));
    }

    @Test
    public void editsReachTheBeanThroughTheFormatter() throws Exception
    {
        show();
        // Each edit is expected to be parsed and set on the bean at once, with no separate commit
        // step.
        renderer.editValue("name", "bob");
        renderer.editValue("age", "42");
        renderer.editValue("born", "1990-12-31");
        renderer.editValue("wakes", "07:15:00");
        renderer.editValue("member", "FALSE");
        assertEquals("BOB", ann.getName());
        assertEquals(42, ann.getAge());
        assertEquals("1990-12-31", format("yyyy-MM-dd", ann.getBorn()));
        assertEquals("07:15:00", format("HH:mm:ss", ann.getWakes()));
        assertEquals(false, ann.isMember());
    }

    @Test
    public void rejectedOrUnparsableEditsLeaveTheBeanAsItWas() throws Exception
    {
        show();
        try
        {
            // A setter's rejection comes back as a DataException whose message wraps the entered
            // text together with the setter's own message.
            renderer.editValue("age", "-1");
            fail();
        }
        catch (DataException e)
        {
            assertEquals("The value '-1' is not valid: An age is not negative", e.getMessage());
        }
        // Text that cannot be parsed as a number, date or time is expected to be ignored without
        // an exception, so the bean keeps its values.
        renderer.editValue("age", "old");
        renderer.editValue("born", "some day");
        renderer.editValue("wakes", "soon");
        assertEquals(41, ann.getAge());
        assertEquals("1985-03-04", format("yyyy-MM-dd", ann.getBorn()));
        assertEquals("06:30:00", format("HH:mm:ss", ann.getWakes()));
    }

    @Test
    public void pressedActionsReachTheirListenerAndTheCommitListeners() throws Exception
    {
        DataElement save = dd.createActionElementAfter(null, null, "save");
        dd.setAttribute(save, "BINDING", Recorder.class.getName());
        // With ACTION-TYPE COMMIT, a press is expected to reach the commit listeners as well, but
        // never the cancel listeners.
        dd.setAttribute(save, "ACTION-TYPE", "COMMIT");
        Recorder listener = new Recorder();
        Recorder committer = new Recorder();
        Recorder canceller = new Recorder();
        utm.addActionListener(listener);
        utm.addCommitListener(committer);
        utm.addCancelListener(canceller);
        show();
        renderer.pressAction("save");
        // After removal, the second press reaches neither removed listener, so each of them hears
        // 'action save' exactly once.
        utm.removeActionListener(listener);
        utm.removeCommitListener(committer);
        renderer.pressAction("save");
        assertEquals(Arrays.asList(new String[] { "action save" }), listener.m_heard);
        assertEquals(Arrays.asList(new String[] { "action save" }), committer.m_heard);
        assertEquals(0, canceller.m_heard.size());
    }

    @Test
    public void selectionCompleteAndHelpListenersHearTheirElements() throws Exception
    {
        Recorder recorder = new Recorder();
        // Selection and complete listeners are registered for one element name each. Completing
        // name and the events after removal are therefore not expected to be heard.
        utm.addTaskSelectionListener(recorder, "name");
        utm.addNotifyCompleteListener(recorder, "age");
        // The help listener is not tied to an element; it hears help asked on born.
        utm.setHelpListener(recorder);
        show();
        renderer.select("name", new String[0]);
        renderer.completeEntry("name");
        renderer.completeEntry("age");
        renderer.askHelp("born");
        utm.removeTaskSelectionListener(recorder, "name");
        utm.removeNotifyCompleteListener(recorder, "age");
        renderer.select("name", new String[0]);
        renderer.completeEntry("age");
        assertEquals(Arrays.asList(new String[] { "selection name", "complete age", "help born" }), recorder.m_heard);
    }

    @Test
    public void elementManagersRenderLoadAndStoreTheirElements() throws Exception
    {
        // A CUSTOM element with no binding, served only by the manager given under
        // grid.ELEMENTMANAGER.
        dd.createElementAfter("CUSTOM", null, null, "grid");
        Grid grid = new Grid();
        Properties managers = new Properties();
        managers.put("grid.ELEMENTMANAGER", grid);
        // Replaces the field's manager so the manager properties can be passed in; the model and
        // bean stay the same.
        utm = new UserTaskManager(dd, new DataBean[] { ann }, managers);
        show();
        // invoke is expected to call render and then load, and storeValue adds store, giving the
        // three calls in that order.
        renderer.storeValue("grid");
        assertSame(utm, grid.m_utm);
        assertEquals(Arrays.asList(new String[] { "render grid", "load grid", "store grid" }), grid.m_calls);
        grid.m_diskFull = true;
        try
        {
            // A TaskManagerException from store is expected to reach the caller as a
            // RendererException with the same message.
            renderer.storeValue("grid");
            fail();
        }
        catch (RendererException e)
        {
            assertEquals("Disk full", e.getMessage());
        }
    }
}
