/*
 * Checks how UILocateRenderer picks the Swing renderer factory from the static m_frameworkProps
 * and a user Preferences node. The expected order is: a RENDERERFACTORY.swing property wins over
 * the class named in the preferences node, and that class wins over the default
 * SrSwingRendererFactory. Without the com.ibm.ui.swing.renderer property, the registered class is
 * ignored. Every test changes shared static and persisted state, so removeSettings restores it
 * after each one.
 */
package com.ibm.ui.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.Renderer;
import com.ibm.aui.RendererFactory;
import com.ibm.aui.swing.SrSwingRendererFactory;

import java.util.Properties;
import java.util.prefs.Preferences;

import org.junit.After;
import org.junit.Test;

/**
 * Job 1: the renderer factory is found from framework.properties, the RENDERERFACTORY property
 * and the registry, else the Swing renderer is used.
 */
public class UILocateRendererTest
{
    /**
     * The node's last part matches the SrSwing value that removeSettings restores for
     * com.ibm.ui.swing.renderer.
     */
    private static final String NODE = "UnityToolkit/swing/renderers/SrSwing";

    /**
     * Only the class of the factory created is checked, never the renderers it returns.
     */
    public static class RegisteredFactory implements RendererFactory
    {
        public Renderer createRenderer(DataDefinition dd, Properties properties)
        {
            return null;
        }
    }

    /**
     * A separate class, so a factory chosen by the property can be told apart from one chosen by
     * the registry.
     */
    public static class PropertyFactory extends RegisteredFactory
    {
    }

    private static Preferences platform()
    {
        return Preferences.userRoot().node("Unity.Toolkit").node("Platform");
    }

    /**
     * Preferences persist beyond the JVM, so a node left behind would change later tests and later
     * runs.
     */
    @After
    public void removeSettings() throws Exception
    {
        UILocateRenderer.m_frameworkProps.remove("RENDERERFACTORY.swing");
        UILocateRenderer.m_frameworkProps.setProperty("com.ibm.ui.swing.renderer", "SrSwing");
        if (platform().nodeExists(NODE))
        {
            platform().node(NODE).removeNode();
        }
    }

    @Test
    public void withNoRegistryNodeTheSwingRendererIsUsed() throws Exception
    {
        // Also called at the start, so leftovers from an earlier run cannot decide the factory.
        removeSettings();
        assertEquals(SrSwingRendererFactory.class, new UILocateRenderer().getRendererFactory().getClass());
    }

    @Test
    public void theRegistryNodeNamesTheFactory() throws Exception
    {
        platform().node(NODE).put("class", RegisteredFactory.class.getName());
        assertEquals(RegisteredFactory.class, new UILocateRenderer().getRendererFactory().getClass());
    }

    @Test
    public void theFactoryPropertyWinsOverTheRegistry() throws Exception
    {
        platform().node(NODE).put("class", RegisteredFactory.class.getName());
        UILocateRenderer.m_frameworkProps.setProperty("RENDERERFACTORY.swing", PropertyFactory.class.getName());
        assertEquals(PropertyFactory.class, new UILocateRenderer().getRendererFactory().getClass());
    }

    @Test
    public void withNoRendererPropertyTheSwingRendererIsUsed() throws Exception
    {
        platform().node(NODE).put("class", RegisteredFactory.class.getName());
        UILocateRenderer.m_frameworkProps.remove("com.ibm.ui.swing.renderer");
        assertEquals(SrSwingRendererFactory.class, new UILocateRenderer().getRendererFactory().getClass());
    }

    @Test
    public void aFactoryThatCannotBeLoadedFailsTheInvoke() throws Exception
    {
        // A class name that cannot be loaded is expected to make invoke fail with
        // TaskManagerException, not fall back to the Swing factory.
        UILocateRenderer.m_frameworkProps.setProperty("RENDERERFACTORY.swing", "no.such.RendererFactory");
        try
        {
            new UserTaskManager(new DataDefinition(), new DataBean[0]).invoke();
            fail();
        }
        catch (TaskManagerException e)
        {
            assertEquals("No renderer factory could be created", e.getMessage());
        }
    }
}
