/*
 * Checks that descriptors written into a DataDefinition read back as the same descriptor
 * instances, updated from the model, and that DataFormatter instances are found, built and applied
 * by class name. JUnit builds a fresh instance for each test, so each test gets its own dd and
 * listener. The descriptor tests follow one path: write descriptors through UIRendererListener or
 * DataUtilities, change the resulting elements directly, then read them back. The formatter tests
 * register formatters, or build them reflectively, and expect unknown or unbuildable classes to be
 * skipped rather than to fail.
 */
package com.ibm.ui.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;

import java.util.Hashtable;
import java.util.Properties;

import org.junit.Test;

/**
 * Job 11, descriptors to model and back, and job 12, formatters.
 */
public class DataUtilitiesTest
{
    private DataDefinition dd = new DataDefinition();
    /**
     * Built with a null argument; the tests here use only its descriptor and formatter methods,
     * never rendering.
     */
    private UIAbstractRendererListener listener = new UIRendererListener(null);

    /**
     * format lowercases while parse uppercases, so each assertion shows which direction a value
     * went: 'bob' parses to 'BOB', and a bean's 'Ann' formats to 'ann'.
     */
    public static class UpperCase implements DataFormatter
    {
        public String format(Object value)
        {
            return String.valueOf(value).toLowerCase();
        }

        public Object parse(String text)
        {
            // Null text would throw NullPointerException here, not the IllegalUserDataException
            // below.
            if (text.length() == 0)
            {
                throw new IllegalUserDataException("A name is needed");
            }
            return text.toUpperCase();
        }
    }

    /**
     * Has only a one-argument constructor, so it cannot be created by class name without
     * arguments; buildFormatter is expected to leave it out.
     */
    public static class NoDefaultConstructor extends UpperCase
    {
        public NoDefaultConstructor(String locale)
        {
        }
    }

    @Test
    public void nodesBecomeElementsAndTheirDescriptorsAreReused() throws DataException
    {
        DataElement tree = dd.createElementAfter(UITags.AUIMLTags[20], null, null, "files");
        dd.setAttribute(tree, UITags.AUIMLAttribs[14], "Bean#Files");
        // The folder has distinct closed and open images and one event task of type 2 for
        // 'delete', so the assertions below can show where each part lands on the element.
        NodeDescriptor folder = new NodeDescriptor("docs", "Documents", "closed.png", "open.png",
            new EventTask[] { new EventTask(2, new String[] { "delete" }) });
        // Expansion requested is expected to appear as STATE OPENED on the element.
        folder.setExpandRequested(true);
        NodeDescriptor file = new NodeDescriptor("readme", "Read me");
        // A leaf is expected to become a STRING element holding its title as value, not a NODE.
        file.setLeaf(true);
        // One child of tree per descriptor, in array order, so nodes[0] is the folder and nodes[1]
        // the file.
        listener.buildNodeElms(new AbstractDescriptor[] { folder, file }, tree, dd);

        DataElement[] nodes = dd.getChildElements(tree);
        assertEquals("NODE", nodes[0].getTagName());
        // The value set on the tree is expected to be copied onto each child as BINDING.
        assertEquals("Bean#Files", dd.getAttribute(nodes[0], "BINDING"));
        assertEquals("Documents", dd.getCaptionText(nodes[0]));
        // The title is written both as the plain caption and as the CLOSED state caption.
        assertEquals("Documents", dd.getCaptionTextForState(nodes[0], "CLOSED"));
        assertEquals("closed.png", dd.getCaptionImageSource(nodes[0]));
        assertEquals("open.png", dd.getCaptionImageSourceForState(nodes[0], "OPENED"));
        assertEquals("OPENED", dd.getAttribute(nodes[0], "STATE"));
        // Event type 2 is expected to be stored in the when element as item value 4 for 'delete'.
        assertEquals(4, dd.getWhenElements(nodes[0])[0].getItem("delete"));
        assertEquals("STRING", nodes[1].getTagName());
        assertEquals("Read me", dd.getValue(nodes[1]));

        // Changing the element and then reading it back checks that buildDescriptor refreshes the
        // existing descriptor: STATE CLOSED clears the expand request, and the new caption image
        // replaces the image source.
        dd.setAttribute(nodes[0], "STATE", "CLOSED");
        dd.setCaptionImageSource(nodes[0], "folder.png");
        assertSame(folder, listener.buildDescriptor(dd, nodes[0]));
        assertFalse(folder.isExpandRequested());
        assertEquals("folder.png", folder.getImageSrc());
        // Reading back must not add a second when element, and the stored 4 must convert back to a
        // single task of type 2.
        assertEquals(1, dd.getWhenElements(nodes[0]).length);
        assertEquals(2, folder.getEventTasks()[0].getType());
        assertEquals(1, folder.getEventTasks().length);
        assertSame(file, listener.buildDescriptor(dd, nodes[1]));
    }

    @Test
    public void elementsWithoutDescriptorsGetOneOfTheirParentsKind() throws DataException
    {
        DataElement list = dd.createElementAfter(UITags.AUIMLTags[22], null, null, "colours");
        ValueDescriptor red = new ValueDescriptor("red", "Red");
        red.setImageSrc("red.png");
        // For a value, the title becomes the element value and the image becomes the LISTICON
        // style property, not a caption image.
        DataElement value = DataUtilities.createValidValue(dd, list, null, red);
        assertEquals("Red", dd.getValue(value));
        assertEquals("red.png", dd.getStyleProperty(value, "LISTICON"));

        // Only the kind, name and title of the descriptor read back are checked: name from the
        // element name 'red', title from the value 'Red'; it is not compared with red itself.
        AbstractDescriptor read = listener.buildDescriptor(dd, value);
        assertTrue(read instanceof ValueDescriptor);
        assertEquals("red", read.getName());
        assertEquals("Red", read.getTitle());
        // The second call returns the same instance, so the first call recorded it for the
        // element.
        assertSame(read, listener.buildDescriptor(dd, value));

        DataElement row = dd.createElementAfter(UITags.AUIMLTags[18], null, null, "0");
        // An ItemDescriptor's image is expected as the caption image, unlike the LISTICON style
        // used for a value above.
        DataElement cell = DataUtilities.createChild(dd, row, null, new ItemDescriptor("c", "Cell", "c.png"));
        assertEquals("c.png", dd.getCaptionImageSource(cell));
        AbstractDescriptor item = listener.buildDescriptor(dd, cell);
        assertTrue(item instanceof ItemDescriptor);
        assertEquals("Cell", item.getTitle());
    }

    @Test
    public void formattersAreFoundByClassNameAndParse() throws DataException
    {
        UpperCase upper = new UpperCase();
        // Registered under its class name, which getFormatter and parse then use as the key.
        listener.addFormatter(upper);
        String name = UpperCase.class.getName();
        assertSame(upper, listener.getFormatter(name));
        assertEquals("ANN", listener.parse(name, "ann"));
        // A name with no registered formatter is expected to leave the text unchanged rather than
        // fail.
        assertEquals("ann", listener.parse("other.Formatter", "ann"));
        try
        {
            // The IllegalUserDataException thrown by parse is expected to reach the caller as a
            // DataException carrying the same message.
            listener.parse(name, "");
            fail();
        }
        catch (DataException e)
        {
            assertEquals("A name is needed", e.getMessage());
        }
    }

    @Test
    public void formattersAreBuiltByClassNameUnlessTheyCannotBe()
    {
        Hashtable formatters = new Hashtable();
        DataUtilities.buildFormatter(UpperCase.class.getName(), formatters);
        assertTrue(formatters.get(UpperCase.class.getName()) instanceof UpperCase);
        // Both failures, the missing no-argument constructor and the unknown class, are expected
        // to be swallowed, leaving only the UpperCase entry.
        DataUtilities.buildFormatter(NoDefaultConstructor.class.getName(), formatters);
        DataUtilities.buildFormatter("no.such.Formatter", formatters);
        assertNull(formatters.get(NoDefaultConstructor.class.getName()));
        assertEquals(1, formatters.size());
    }

    @Test
    public void eventTasksReadBackAsTheTypesTheyWereWrittenWith() throws DataException
    {
        DataElement name = dd.createStringElementAfter(null, null, "name");
        DataUtilities.createWhenEvents(dd, name, new EventTask[] {
            new EventTask(1, new String[] { "save" }), new EventTask(3, new String[] { "reset" }) });
        // The tasks are expected back in the order written, with the types they were given, 1 then
        // 3.
        EventTask[] tasks = DataUtilities.dataElementToAbstractDescriptor(dd, name).getEventTasks();
        assertEquals(1, tasks[0].getType());
        assertEquals("save", tasks[0].getElements()[0]);
        assertEquals(3, tasks[1].getType());
    }

    @Test
    public void subactionsAreUpdatedFromTheirOwnElements() throws DataException
    {
        // The cast picks the constructor taking a listener; a bare null would be ambiguous against
        // the constructor taking an ActionDescriptor array.
        ActionDescriptor cut = new ActionDescriptor("cut", "Cut", (TaskActionListener) null);
        ActionDescriptor copy = new ActionDescriptor("copy", "Copy", (TaskActionListener) null);
        ActionDescriptor edit = new ActionDescriptor("edit", "Edit", new ActionDescriptor[] { cut, copy });
        edit.setImageSrc("edit.png");
        // Group and subactions get different policies, so the test can tell whether the group's
        // settings leak onto its subactions.
        edit.setSelectionPolicy(2);
        cut.setSelectionPolicy(1);
        copy.setSelectionPolicy(1);
        // The elements go under the root, named after each descriptor, which is why getElement
        // finds 'edit' and 'copy' below.
        DataUtilities.createActions(dd, null, null, new AbstractDescriptor[] { edit }, listener);

        DataElement group = dd.getElement("edit");
        dd.setCaptionImageSource(dd.getElement("copy"), "copy.png");
        // Only the copy element was changed. Each subaction is expected to be refreshed from its
        // own element, so cut keeps a null image, copy gains copy.png, and the group keeps
        // edit.png and policy 2.
        DataUtilities.updateDescriptor(dd, group, edit);
        assertEquals("edit.png", edit.getImageSrc());
        assertEquals(2, edit.getSelectionPolicy());
        assertNull(cut.getImageSrc());
        assertEquals(1, cut.getSelectionPolicy());
        assertEquals("copy.png", copy.getImageSrc());
    }

    @Test
    public void elementManagersBecomeElementRenderersAndOtherValuesAreSkipped()
    {
        Properties overrides = new Properties();
        // A value under an ELEMENTMANAGER key that is not an ElementManager is expected to be
        // dropped without a renderer being made for it.
        overrides.put("grid.ELEMENTMANAGER", "not a manager");
        overrides.put("chart.ELEMENTMANAGER", new ElementManager()
        {
            public Object render(String name, UserTaskManager utm)
            {
                return null;
            }

            public void load(String name)
            {
            }

            public void store(String name)
            {
            }
        });
        overrides.put("title", "Orders");
        // For each prefix.ELEMENTMANAGER key holding an ElementManager, the result is expected to
        // hold a UIElementRenderer under prefix.ELEMENTRENDERER; other keys, such as title, pass
        // through unchanged.
        Properties props = DataUtilities.massageProperties(null, overrides, null);
        assertTrue(props.get("chart.ELEMENTRENDERER") instanceof UIElementRenderer);
        assertNull(props.get("grid.ELEMENTRENDERER"));
        // The invalid manager entry is not copied through either.
        assertNull(props.get("grid.ELEMENTMANAGER"));
        assertEquals("Orders", props.get("title"));
    }
}
