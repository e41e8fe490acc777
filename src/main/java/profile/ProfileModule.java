package profile;

/**
 * The module that each session subcomponent of the SDK graph (DorriNexComponent) is built with;
 * its factories only check that it is there.
 */
public final class ProfileModule {
}
