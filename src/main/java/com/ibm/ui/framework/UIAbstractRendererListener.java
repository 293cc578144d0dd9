package com.ibm.ui.framework;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererActionListener;
import com.ibm.aui.RendererChangeListener;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererDataListener;
import com.ibm.aui.RendererHelpEvent;
import com.ibm.aui.RendererHelpListener;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.ui.util.UtResourceLoader;
import com.ibm.ui.util.UtTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Abstract implemention of RendererDataListener, RendererChangeListener, RendererActionListener and RendererHelpListener.
 * Implements common functionality required by all the Renderer event listeners that Unity.Toolkit requires.
 * Contains inner class <code>ListenerManager</code>.
 *
 * @see com.ibm.aui.RendererDataListener
 * @see com.ibm.aui.RendererChangeListener
 * @see com.ibm.aui.RendererActionListener
 */
public abstract class UIAbstractRendererListener implements RendererDataListener, RendererChangeListener, RendererActionListener, RendererHelpListener
{
    protected UtResourceLoader m_loader = new UtResourceLoader("com.ibm.ui.framework.UIMRI");
    protected UtResourceLoader m_messages = new UtResourceLoader("com.ibm.ui.framework.UIlogMessages");
    protected Hashtable        m_actionListeners = new Hashtable();
    /**
     * Commit and cancel lists start with room for 3 listeners and grow by 3; they allow
     * duplicates.
     */
    protected Vector           m_commitListeners = new Vector(3, 3);
    protected Vector           m_cancelListeners = new Vector(3, 3);
    protected Hashtable        m_selectionListeners = new Hashtable();
    
    protected Hashtable        m_dataEnteredListeners = new Hashtable();
    protected TaskHelpListener m_taskHelpListener = null;
    /**
     * Maps a scope name to a Vector of the beans registered for it.
     */
    protected Hashtable        m_beanScope = new Hashtable(); // a vector of beans for each scope
    protected Hashtable        m_formatters = new Hashtable();
    /**
     * Maps each DataElement to the descriptor built for it, so rebuilding an element reuses the
     * same descriptor object.
     */
    protected Hashtable        m_descriptors = new Hashtable();
    protected Stack            m_pageStack = new Stack();  
    // pointer to the StateMachine object if one was constructed
    protected StateMachine     m_stateMachine; 
	protected Vector           m_dataObjects; 
    // a pointer to the controlling manager
    protected UserTaskManager  m_utm;

    public UIAbstractRendererListener()
    {
    }
    
    public UIAbstractRendererListener(UserTaskManager utm)
    {
        m_utm = utm;
    }

    public abstract void dataCompleted(RendererDataEvent event);
    
    public abstract void selectionChanged(RendererSelectionEvent event);
    
    public abstract void actionPerformed(RendererActionEvent event);
    
    public abstract void valueNeeded(RendererDataEvent event);
    
    public abstract void valueChanged(RendererDataEvent event) throws DataException;

    /**
     *  Create and return a TaskActionEvent from event 
     */
    public TaskActionEvent createTaskActionEvent(UserTaskManager utm, RendererActionEvent e)
    {
        return new TaskActionEvent(utm, e);
    }    

    // ------------------------------------------------------------------------
    // Formatter Methods
    // ------------------------------------------------------------------------

    /**
     *  Adds a formatter, keyed by its class name. Must implement the <code>DataFormatter</code> interface
     *
     *  @param df the formatter to be added
     */
    public void addFormatter(DataFormatter df)
    {
        // The key is the formatter's fully qualified class name, so getFormatter and parse only
        // find it when passed that exact name. A second formatter of the same class replaces the
        // first.
        m_formatters.put(df.getClass().getName(), df);
    }

    /**
     *  Gets a formatter for a given formatter BindingName
     *
     *  @param formatBinding the name of the formatter
     *  @return the formatter or null if no formatter was found
     */
    public DataFormatter getFormatter(String formatBinding)
    {
        return (DataFormatter) m_formatters.get(formatBinding);
    }

    /**
     *  Uses a formatter for a given formatter BindingName to parse a given value
     * 
     *  @param formatBinding the name of the formatter use
     *  @param value the string value to parse
     *  @return the value in the correct format 
     */
    public String parse(String formatBinding, String value) throws DataException
    {
        try
        {
            DataFormatter formatter = (DataFormatter) m_formatters.get(formatBinding);
            // With no formatter under that name the input is returned unchanged.
            if (formatter != null)
            {
                return formatter.parse(value).toString();
            }
            return value;
        }
        catch (IllegalUserDataException e)
        {
            // Only the message is carried over to the DataException.
            throw new DataException(e.getMessage());
        }
    }

    // ------------------------------------------------------------------------
    // Build Descriptor Methods
    // ------------------------------------------------------------------------

    /**
     *  Build and return an AbstractDescriptor for the given DataElement based on the specified
     *  data definition.
     *
     *  @param dd the data definition 
     *  @param de the data element within the data definition
     *
     *  @return an AbstractDescriptor for the DataElement
     */
    public AbstractDescriptor buildDescriptor(DataDefinition dd, DataElement de)
    {
        //lookup the old ad
        AbstractDescriptor ad = getDescriptor(de);

        // if one does not exist, create it and hash it
        if (ad == null)
        {
            ad = DataUtilities.dataElementToAbstractDescriptor(dd, de);
            hashDescriptor(de, ad);
        }
        else
        {
            // reuse the old ad
            DataUtilities.updateDescriptor(dd, de, ad);
        }
        return ad;
    }

    /**
     *  Place an AbstractDescriptor object into the Hashtable contained within the renderer.  
     */
    public void hashDescriptor(DataElement de, AbstractDescriptor ad)
    {
        // Hashtable rejects null keys and values, so nulls are logged and ignored here instead.
        if (de == null || ad == null)
        {
            UtTrace.logWarning("Null Object in hashDescriptor" + de + " " + ad);
            return;
        }
        m_descriptors.put(de, ad);
    }

    /**
     *  Retrieve an AbstractDescriptor from the Hashtable contained within the renderer
     *
     *  @return the AbstractDescriptor requested
     */
    public AbstractDescriptor getDescriptor(DataElement key)
    {
        AbstractDescriptor ad = null;
        if (key != null)
        {
            ad = (AbstractDescriptor) m_descriptors.get(key);
        }
        else
        {
            if (UtTrace.isDiagnosticTraceEnabled())
            {
                UtTrace.logDiagnostic("Null key passed to getDescriptor");
            }
        }
        return ad;
    }

    /**
     *  Removes an AbstractDescriptor from the Hashtable contained within the renderer.
     *
     *  @param key the DataElement keyed in the Hashtable
     */
    public void removeDescriptor(DataElement key)
    {
        if (key != null)
        {
            m_descriptors.remove(key);
        }
        else
        {
            if (UtTrace.isDiagnosticTraceEnabled())
            {
                UtTrace.logDiagnostic("Null key passed to removeDescriptor");
            }
        }
    }

    /**
     * Constructs a new set of data elements under the parent node and hashes their descriptors.
     *
     * @param ads An array of abstract descriptors describing the data elements to be created
     * @param parent The parent node into which the new data elements are to be created
     */
    public void buildNodeElms(AbstractDescriptor[] ads, DataElement parent, DataDefinition datadef)
    {
        try
        {
            // Every entry must be a NodeDescriptor, or the cast fails.
            for (int i = 0; i < ads.length; i++) 
            {
                NodeDescriptor nd = (NodeDescriptor)ads[i];
                DataElement newelm = null;
    
                if (nd.isLeaf()) 
                {
                    newelm = DataUtilities.createChild(datadef, parent, null, nd);
                    // A null child ends the whole build: descriptors after this one are not
                    // created or hashed.
                    if (newelm == null) 
                    {
                        return;
                    }
    
                    datadef.setValue(newelm, nd.getTitle());
                }
                else
                {
                    // A non-leaf copies the parent's AUIMLAttribs[14] attribute before its own
                    // attributes are applied.
                    newelm = datadef.createNodeElementAfter(parent, null, nd.getName());
                    datadef.setAttribute(newelm, UITags.AUIMLAttribs[14], datadef.getAttribute(parent, UITags.AUIMLAttribs[14]));
                    DataUtilities.applyAttributes(datadef, newelm, nd);
                }
                
                hashDescriptor(newelm, nd);        
            }
        }
        catch (DataException e)
        {
            // A DataException also stops the loop, leaving only the elements created so far
            // hashed.
            UtTrace.logWarning(e);
        }
    }
    
    /**
     *  Remove the descriptors for a given node and all of its descendants.
     * 
     *  @param de The node for which the descriptors are to be removed. 
     */
    
    public void removeChildDescriptors(DataDefinition dd, DataElement de) 
    {
     
        // Depth first: descendants are cleared before the node itself, and recursion depth equals
        // the depth of the tree.
        DataElement[] children = dd.getChildElements(de);
        for (int i = 0; i < children.length; i++)
        {
            removeChildDescriptors(dd, children[i]);
        }
        // remove the node's own descriptor
        removeDescriptor(de);
    }


    // ------------------------------------------------------------------------
    // Listener Handling Methods
    // ------------------------------------------------------------------------
    
    /**
     * Adds a commit listener to the list of commit listeners.
     * 
     * @param listener The TaskActionListener that is to be added
     */
    public void addCommitListener(TaskActionListener listener)
    {
        // The same listener added twice is notified twice; removeCommitListener drops one
        // occurrence per call.
        m_commitListeners.add(listener);
    }

    /**
     * Removes a commit listener from the list of commit listeners.
     * 
     * @param listener The TaskActionListener that is to be removed
     */
    public void removeCommitListener(TaskActionListener listener)
    {
        m_commitListeners.remove(listener);
    }

    /**
     * Adds a cancel listener to the list of cancel listeners.
     * 
     * @param listener The TaskActionListener that is to be added
     */
    public void addCancelListener(TaskActionListener listener)
    {
        m_cancelListeners.add(listener);
    }

    /**
     * Removes a cancel listener from the list of cancel listeners.
     * 
     * @param listener The TaskActionListener that is to be removed
     */
    public void removeCancelListener(TaskActionListener listener)
    {
        m_cancelListeners.remove(listener);
    }

    public void addActionListener(TaskActionListener listener)
    {
        // contains() tests the stored listeners, but the key is the class name, so a second
        // listener of an already present class replaces the earlier one.
        if (!m_actionListeners.contains(listener))
        {
            m_actionListeners.put(listener.getClass().getName(), listener);
        }
    }

    public void removeActionListener(TaskActionListener listener)
    {
        DataUtilities.removeValue(m_actionListeners, listener);
    }
    
    public void setHelpListener(TaskHelpListener listener)
    {
        m_taskHelpListener = listener;
    }

    /**
     * Adds a selection listener for the named object.
     */
    public void addTaskSelectionListener(TaskSelectionListener listener, String name)
    {
        // The first listener for a name creates its ListenerManager; later ones are appended to
        // it.
        if (!m_selectionListeners.containsKey(name)) 
        {
            m_selectionListeners.put(name, new ListenerManager(listener));
        }
        else
        {
            ((ListenerManager) m_selectionListeners.get(name)).add(listener);
        }
    }

	/**
	 * Removes the selection listener for the named object.
	 *
	 * @param name The name of the Object for which the listener is to be removed
	 */
    public void removeTaskSelectionListener(TaskSelectionListener listener, String name)
    {
        // Removing the last listener leaves an empty ListenerManager under the name; unknown names
        // are ignored.
        if (m_selectionListeners.containsKey(name)) 
        {
            ((ListenerManager) m_selectionListeners.get(name)).remove(listener);
        }
    }

    /**
     * Adds a NotifyCompleteListener for the named object.
     */
    public void addNotifyCompleteListener(TaskNotifyCompleteListener listener, String name)
    {
        // Same per-name scheme as the selection listeners.
        if (!m_dataEnteredListeners.containsKey(name)) 
        {
            m_dataEnteredListeners.put(name, new ListenerManager(listener));
        }
        else
        {
            ((ListenerManager) m_dataEnteredListeners.get(name)).add(listener);
        }
    }

	/**
	 * Removes the NotifyCompleteListener for the named object.
	 *
	 * @param name The name of the Object for which the listener is to be removed
	 */
    public void removeNotifyCompleteListener(TaskNotifyCompleteListener listener, String name)
    {
        if (m_dataEnteredListeners.containsKey(name)) 
        {
            ((ListenerManager) m_dataEnteredListeners.get(name)).remove(listener);
        }
    }

    // ------------------------------------------------------------------------
    // Manage scoped beans
    // ------------------------------------------------------------------------

    public void hashBeanScope(String scope, Object db)
    {
        // Beans keep insertion order within a scope; the same bean may be added more than once.
        if (m_beanScope.containsKey(scope))
        {
            Vector v = (Vector) m_beanScope.get(scope);
            v.add(db);
        }
        else
        {
            Vector v = new Vector();
            v.add(db);
            m_beanScope.put(scope, v);
        }
    }

    // ------------------------------------------------------------------------
    // Inner Classes
    // ------------------------------------------------------------------------
    
    /**
     * An inner class to handle multiple listeners mapped to a hash table.
     * 
     */
    protected class ListenerManager
    {
        /**
         * Listeners are kept in insertion order and may repeat.
         */
        private Vector m_listeners = new Vector();
        
        /**
         * Constructs a new ListenerManager and instantiates it with the first (primary) listener object.
         * 
         * @param listener The primary listener to be added to the list of listeners
         */
        ListenerManager(Object listener)
        {
            m_listeners.add(listener);
        }

        /**
         * Adds the listener to the list of listeners.
         * 
         * @param listener The listener to be added
         */
        void add(Object listener)
        {
            m_listeners.add(listener);
        }

        /**
         * Removes the given listener from the list of listeners.
         * 
         * @param listener The listener to be removed
         */
        void remove(Object listener)
        {
            m_listeners.remove(listener);
        }

        /**
         * Returns an Enumeration specifying the list of listeners
         * 
         * @return Enumeration specifying the list of the listeners
         */
        Enumeration elements()
        {
            return m_listeners.elements();
        }
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }

    /* (non-Javadoc)
     * @see com.ibm.aui.RendererHelpListener#helpRequested(RendererHelpEvent)
     */
    public abstract void helpRequested(RendererHelpEvent event); 
}
