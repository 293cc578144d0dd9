package com.ibm.ui.framework;

import com.ibm.aui.ElementRenderer;
import com.ibm.aui.Renderer;
import com.ibm.aui.RendererException;

class UIElementRenderer implements ElementRenderer 
{
    private ElementManager m_manager = null;
    private UserTaskManager m_utm = null;
    /**
     * Constructs a new element renderer and connects it to the ElementManager that will do the real work of converting data to and from UI elements, constructing the UI elements and so on.
     *  
     * @param manager The ElementManager that will handle the work of rendering the Renderer element 
     */
    UIElementRenderer(ElementManager manager, UserTaskManager utm)
    {
        // Rendering, loading and storing are all delegated to the manager.
        m_manager = manager;
        m_utm = utm;
    }
    
    /**
    * Renders the named element through the ElementManager.
    */
    public Object render(String name, Renderer renderer) throws RendererException 
    {
        try 
        {
            // The renderer argument is not passed on; the manager receives the task manager given
            // at construction.
            return m_manager.render(name, m_utm);
        }
        catch( TaskManagerException e )
        {
            // A TaskManagerException is rethrown as a RendererException holding only its localized
            // message.
            throw new RendererException(e.getLocalizedMessage());
        }
    }
    
    /**
    * Extracts data from the DOM and loads it into the element
    */
    public void loadValue(String name) throws RendererException 
    {
        try
        {
            m_manager.load(name);
        }
        catch( TaskManagerException e )
        {
            // Same conversion as in render.
            throw new RendererException(e.getLocalizedMessage());
        }
    }
      
    /**
    * Store the value from the element into the DOM.
    */
    public void storeValue(String name) throws RendererException 
    {
        try
        {
            m_manager.store(name);
        }
        catch( TaskManagerException e )
        {
            // Same conversion as in render.
            throw new RendererException(e.getLocalizedMessage());
        }
    }
    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
