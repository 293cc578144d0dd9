// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

/**
 * Renders a custom element for a renderer, and loads and stores its value.
 */
public interface ElementRenderer
{
    Object render(String name, Renderer renderer) throws RendererException;

    void loadValue(String name) throws RendererException;

    void storeValue(String name) throws RendererException;
}
