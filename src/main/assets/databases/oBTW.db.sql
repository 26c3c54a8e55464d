CREATE TABLE notes (_id INTEGER PRIMARY KEY, contact_id INTEGER, notes TEXT, completed INTEGER);
CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, contact_id INTEGER, event INTEGER, callstate TEXT)
