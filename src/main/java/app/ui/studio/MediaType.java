package app.ui.studio;

/**
 * Kind of studio item. Sharing treats anything but VIDEO as an image.
 */
public enum MediaType {
    VIDEO,
    NONE,
}
