package lorlador.mobile.dani.controllers;

/**
 * A place (province or city) a user can pick.
 */
public class LocationInfo {
}
