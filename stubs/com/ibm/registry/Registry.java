// Stand-in for the outside registry API com.ibm.registry, which no registry serves. It hands on
// to java.util.prefs, the JDK's own registry: the root "Platform" of application "A" is the user
// preferences node A/Platform.
package com.ibm.registry;

import java.util.prefs.Preferences;

public class Registry
{
    protected String m_applicationName = "";

    public static Registry getInstance()
    {
        return new ApplicationRegistry();
    }

    public RegistryNode getRoot(String name)
    {
        return new RegistryNode(Preferences.userRoot().node(m_applicationName).node(name));
    }
}
