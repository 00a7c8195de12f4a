package app.player.resource;

/**
 * What ResourcePlayer loads its resources through (ResourceLoader).
 */
public interface Presenter {
}
