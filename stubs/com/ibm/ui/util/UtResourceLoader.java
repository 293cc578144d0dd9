// Stand-in for the outside class com.ibm.ui.util.UtResourceLoader, which no registry serves:
// formats the messages of a resource bundle with java.text.MessageFormat.
package com.ibm.ui.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class UtResourceLoader
{
    private ResourceBundle m_bundle;

    public UtResourceLoader(String bundleName)
    {
        m_bundle = ResourceBundle.getBundle(bundleName);
    }

    /**
     * Returns the message under key with its {0}, {1}... placeholders filled from args.
     */
    public String format(String key, Object[] args)
    {
        return MessageFormat.format(m_bundle.getString(key), args);
    }
}
