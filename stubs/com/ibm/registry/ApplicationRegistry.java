// Stand-in for the outside registry API com.ibm.registry, which no registry serves: the registry
// of one application, whose nodes lie under the application's name.
package com.ibm.registry;

public class ApplicationRegistry extends Registry
{
    public void setApplicationName(String name)
    {
        m_applicationName = name;
    }
}
