/*
 * Empty abstract base that marks its subclasses as Renderable, adding nothing else.
 */
package app.model;

public abstract class BaseContentItem implements Renderable {
}
