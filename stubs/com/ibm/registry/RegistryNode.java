// Stand-in for the outside registry API com.ibm.registry, which no registry serves: a node of
// the registry, kept as a java.util.prefs node.
package com.ibm.registry;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class RegistryNode
{
    private Preferences m_node;

    RegistryNode(Preferences node)
    {
        m_node = node;
    }

    /**
     * Returns the node at the relative path ("a/b/c") below this one.
     *
     * @throws NodeNotFoundException when no such node was written
     * @throws RegistryException when the preferences store cannot be read
     */
    public RegistryNode getNode(String path) throws RegistryException
    {
        try
        {
            if (!m_node.nodeExists(path))
            {
                throw new NodeNotFoundException(path);
            }
        }
        catch (BackingStoreException e)
        {
            throw new RegistryException(e.getMessage());
        }
        return new RegistryNode(m_node.node(path));
    }

    public String getValue(String key)
    {
        return m_node.get(key, null);
    }
}
