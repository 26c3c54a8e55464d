/*
 * Contract that the note screen's host activity implements to store a note's text by id.
 */
package priledor.cinntich.ui;

public interface NoteSaver {
    public void saveNote(long noteId, String noteText);
}
