// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

/**
 * Shows a DataDefinition and tells its listeners what the user does.
 */
public interface Renderer
{
    void render() throws RendererException;

    void setDataListener(RendererDataListener listener);

    void setChangeListener(RendererChangeListener listener);

    void setActionListener(RendererActionListener listener);

    void setHelpListener(RendererHelpListener listener);
}
