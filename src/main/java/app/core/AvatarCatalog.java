package app.core;

/** The player avatars the avatar dialog offers, as region names in images/avatars.atlas. */
public class AvatarCatalog
{
    /**
     * Each name must match a region of the atlas exactly, case included.
     */
    public static String[] avatarNames = {"0", "A01", "A02", "A03", "A04", "A05", "A06",
            "FE01", "FE02", "FE03", "FE04", "FE05"};
}
