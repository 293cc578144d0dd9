package com.ibm.ui.framework;

import com.ibm.aui.RendererFactory;
import com.ibm.registry.ApplicationRegistry;
import com.ibm.registry.NodeNotFoundException;
import com.ibm.registry.Registry;
import com.ibm.registry.RegistryException;
import com.ibm.registry.RegistryNode;
import com.ibm.ui.util.UtProperties;
import com.ibm.ui.util.UtResourceLoader;
import com.ibm.ui.util.UtTrace;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.AccessControlException;
import java.util.MissingResourceException;

/**
 * <p>
 * Reads properties from the <code>framework.properties</code> file to determine the
 * <code>RendererFactory</code> to use at runtime. The <code>getRendererFactory()</code> method:
 * <ol>
 * <li>Retrieves the value of the <code>com.ibm.ui.technology</code> property.
 * <li>Reads the renderer name from the <code>com.ibm.ui.&lt;technology&gt;.renderer</code> property.
 * <li>Reads the factory class name from the <code>RENDERERFACTORY.&lt;technology&gt;</code> property, or,
 * if that is not set, from the registry node <code>UnityToolkit/&lt;technology&gt;/renderers/&lt;renderer&gt;</code>.
 * <li>Instantiates the factory class and returns it.
 * </ol>
 * <p>
 * If the technology or renderer property is missing, or the registry cannot be used, the Swing
 * renderer factory is created instead.
 */
class UILocateRenderer
{
    static final String FRAMEWORK_PROPERTIES = "framework.properties";
    static final String TECHNOLOGY_PROPERTY = "com.ibm.ui.technology";
    static final String REGISTRY_NAME = "Unity.Toolkit";

    /**
     * Shared by all instances and loaded once, in the static block below.
     */
    static UtProperties m_frameworkProps = new UtProperties();

    static UtResourceLoader m_loader;

    /**
     * Overwritten on each call to getRendererFactory or getTechnology.
     */
    String m_technology;
    String m_rendererName;
    
    static
    {
        try
        {
            // A failure to read the file is only logged; the class still initializes.
            m_frameworkProps.setFileName(FRAMEWORK_PROPERTIES);
        }
        catch (IOException e)
        {
            UtTrace.logWarning(e);
        }
        m_loader = new UtResourceLoader("com.ibm.ui.framework.UIlogMessages");
    
    }

    /**
     *  Locates and constructs the RendererFactory. It achieves this by reading in the
     *  properties in the framework.properties file.
     *  
     *  @return RendererFactory
     */
    RendererFactory getRendererFactory() throws RegistryException
    {
        m_technology = m_frameworkProps.getProperty(TECHNOLOGY_PROPERTY);

        //If the property for com.ibm.ui.technology does not exist then
        //create the SwingRenderer Factory
        if (m_technology == null)
        {
            String message =
                "Technology Property: "
                + TECHNOLOGY_PROPERTY
                + " not found, defaulting to SwingRenderer";
            return createSwingRenderer(message);
        }

        //Get name of renderer to use from properties
        String regProp = "com.ibm.ui." + m_technology + ".renderer";
        m_rendererName = m_frameworkProps.getProperty(regProp);

        //If the renderer property cannot be found then default to the SwingRenderer Factory
        if (m_rendererName == null)
        {
            String message =
                "Renderer Property: " + regProp + " not found, defaulting to SwingRenderer";
            return createSwingRenderer(message);
        }

        String factoryKey = "RENDERERFACTORY." + m_technology;
        // An explicit property takes precedence; the registry is consulted only when it is absent.
        String className = m_frameworkProps.getProperty(factoryKey);

        if (className == null)
        {
            String regKey = "UnityToolkit/" + m_technology + "/renderers/" + m_rendererName;

            Registry registry = null;
            try
            {
                // Failures to obtain the registry fall back to the Swing factory, the same as a
                // missing registry node.
                registry = Registry.getInstance();
                ((ApplicationRegistry)registry).setApplicationName(REGISTRY_NAME);
            }
            catch (AccessControlException e)
            {
                UtTrace.logWarning(e);
                Object[] args = { regKey };
                UtTrace.logWarning(m_loader.format("NO_RENDERER_KEY", args));
                return createSwingRenderer("Defaulting to SwingRenderer");
            }
            catch (ExceptionInInitializerError e)
            {
                UtTrace.logWarning(e);
                Object[] args = { regKey };
                UtTrace.logWarning(m_loader.format("NO_RENDERER_KEY", args));
                return createSwingRenderer("Defaulting to SwingRenderer");
            }

            // Renderer nodes are looked up under the "Platform" root.
            RegistryNode root = registry.getRoot("Platform");

            //using registry get class of renderer
            RegistryNode node = null;
            try
            {
                node = root.getNode(regKey);
            }
            catch (NodeNotFoundException e)
            {
                UtTrace.logWarning(e);
                Object[] args = { regKey };
                UtTrace.logWarning(m_loader.format("NO_RENDERER_KEY", args));
                return createSwingRenderer("Defaulting to SwingRenderer");
            }

            className = node.getValue("class");
        }
        Object[] args = { className };
        UtTrace.logInformation(m_loader.format("USING_RENDERER_FACTORY", args));
        RendererFactory rf = null;

        // A class that cannot be loaded or instantiated is logged and null is returned; the Swing
        // fallback is not used here.
        try
        {
            // The factory class needs an accessible no-argument constructor.
            rf = (RendererFactory) Class.forName(className).newInstance();
        }
        catch (ClassNotFoundException cnfe)
        {
            UtTrace.logError(cnfe);
        }
        catch (InstantiationException ie)
        {
            UtTrace.logError(ie);
        }
        catch (IllegalAccessException iae)
        {
            UtTrace.logError(iae);
        }
        
        return rf;
    }

    /**
     * Returns the technology value specified in the com.ibm.ui.technology
     * property.  If the property cannot be found a missingresourceexception
     * is thrown
     * 
     * @return String the value of the com.ibm.ui.technology property
     * 
     * @throws java.util.MissingResourceException  if the specified property
     * has not been set
     */
    String getTechnology()
    {
        m_technology = m_frameworkProps.getProperty(TECHNOLOGY_PROPERTY);
        //Checks to see if string was set
        if (m_technology == null)
        {
            // Unlike getRendererFactory, a missing technology is an exception here rather than a
            // Swing fallback.
            throw new MissingResourceException(
                TECHNOLOGY_PROPERTY,
                "",
                TECHNOLOGY_PROPERTY);
        }

        return m_technology;
    }

    /**
     * Returns a RendererFactory implemented for Swing.  Does not throw an
     * exception; returns null if the factory cannot be created.
     * 
     * @param message the warning to log before creating the factory
     * 
     * @return RendererFactory Swing Renderer Factory
     */
    private RendererFactory createSwingRenderer(String message)
    {
        UtTrace.logWarning(message);
        
        // create the factory by reflection
        try
        {
        	// Loading by name keeps this class free of any compile-time reference to the Swing
        	// renderer; any failure returns null.
        	Class c = Class.forName("com.ibm.aui.swing.SrSwingRendererFactory");
        	Constructor con = c.getConstructor();
        	return (RendererFactory)con.newInstance();
        }
        catch(Exception ex) 
        {
        	//Log message and return null
        	UtTrace.logError("Unable to create SwingRendererFactory", ex);
        	return null;
        }

    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
