/*
 * Subclass of app.persist.SaveService in this package that adds no members.
 */
package priledor.cinntich.service;

public class SaveService extends app.persist.SaveService {
}
