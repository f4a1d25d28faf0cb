-- Sample content database; build into a fresh file: sqlite3 database.sqlite < database.sql
-- Language ids (languages.id, pref PREF_CURRENT_LOCALE_ID): 1 = de, 2 = en_GB; 0 = any language.
-- Media files named here live in assets/content/ (read by OfflineDataFetcher), except where a path is given.
BEGIN;

CREATE TABLE languages (id INTEGER PRIMARY KEY, locale TEXT NOT NULL);
INSERT INTO languages VALUES (1, 'de'), (2, 'en_GB');

CREATE TABLE locales (locales_id INTEGER PRIMARY KEY, name TEXT NOT NULL);
INSERT INTO locales VALUES (1, 'de'), (2, 'en_GB'), (3, 'la');

CREATE TABLE locales_names (displayed_language_locales_id INTEGER, target_language_locales_id INTEGER, target_language_name TEXT);
INSERT INTO locales_names VALUES
    (1, 1, 'Deutsch'), (1, 2, 'Englisch'), (1, 3, 'Wissenschaftlich'),
    (2, 1, 'German'), (2, 2, 'English'), (2, 3, 'Scientific');

-- Column order matters: LocalizationManager reads SELECT * with column 2 = key, 3 = text.
CREATE TABLE localization (id INTEGER PRIMARY KEY, locale TEXT NOT NULL, key TEXT NOT NULL, text TEXT);
CREATE TEMP TABLE words (key TEXT, de TEXT, en TEXT);
INSERT INTO words VALUES
    ('APP_UPDATE_AVAILABLE_TITLE', 'Update verfügbar', 'Update available'),
    ('APP_UPDATE_AVAILABLE_MESSAGE', 'Eine neue Version ist verfügbar.', 'A new version is available.'),
    ('APP_UPDATE_GO_TO_STORE', 'Jetzt aktualisieren', 'Update now'),
    ('AROUND_ME_ACTIVATE', 'Aktivieren', 'Activate'),
    ('AROUND_ME_DEACTIVATE', 'Deaktivieren', 'Deactivate'),
    ('AROUND_ME_MISSING_PERMISSION_TITLE', 'Standort benötigt', 'Location needed'),
    ('AROUND_ME_MISSING_PERMISSION_MESSAGE', 'Bitte den Standortzugriff erlauben.', 'Please allow location access.'),
    ('AROUND_ME_MISSING_PERMISSION_LATER', 'Später', 'Later'),
    ('AROUND_ME_MISSING_PERMISSION_Einstellungen', 'Einstellungen', 'Settings'),
    ('AROUND_ME_SEARCHING_LOCATION', 'Standort wird gesucht …', 'Searching location …'),
    ('CALL', 'Ruf', 'Call'),
    ('CANCEL', 'Abbrechen', 'Cancel'),
    ('CHOOSE_COUNTRY', 'Länder wählen', 'Choose countries'),
    ('CONTACT_EMAIL_SUBJECT', 'Anfrage', 'Enquiry'),
    ('DONE', 'Fertig', 'Done'),
    ('EGGS', 'Eier', 'Eggs'),
    ('EXTRA_IAP_REQUIRED_MAP', 'Diese Karte erfordert einen Kauf.', 'This map requires a purchase.'),
    ('FUNC_AUTO_REC', 'Erkennung', 'Recognition'),
    ('FUNC_LIVE_VIEW', 'Live-Ansicht', 'Live view'),
    ('GALLERY_TITLE', 'Galerie', 'Gallery'),
    ('IDENTIFICATION', 'Bestimmung', 'Identification'),
    ('IDENTIFICATION_INSTRUCTION_DIALOG_MESSAGE', 'Merkmale wählen, um Arten einzugrenzen.', 'Pick features to narrow down species.'),
    ('IN_APP_PURCHASES_RESTORED', 'Käufe wiederhergestellt', 'Purchases restored'),
    ('LOCATION_SERVICES_DISABLED', 'Ortungsdienste sind aus.', 'Location services are off.'),
    ('LOCATION_SERVICES_DISABLED_CHECK_AGAIN', 'Erneut prüfen', 'Check again'),
    ('MANUAL_ID_REGIONS_ACTIVATED', 'Einige Länder sind ausgeblendet.', 'Some countries are hidden.'),
    ('MANUAL_ID_REGIONS_ACTIVATED_SETTINGS_BUTTON', 'Einstellungen', 'Settings'),
    ('MAP', 'Karte', 'Map'),
    ('MAPS_TOGGLE_MAIN', 'Hauptkarte', 'Main map'),
    ('MAPS_TOGGLE_EXTRA', 'Zusatzkarte', 'Extra map'),
    ('NO_CONNECTION_SHORT', 'Offline', 'Offline'),
    ('NO_EGG_IMAGE', 'Kein Eibild', 'No egg image'),
    ('NO_IMAGE', 'Kein Bild', 'No image'),
    ('NO_MAP', 'Keine Karte', 'No map'),
    ('NO_SOUND', 'Kein Ruf', 'No sound'),
    ('NO_TRACK_IMAGE', 'Kein Spurenbild', 'No track image'),
    ('NUMBER_OF_HITS', 'Treffer %lu', 'Hits %lu'),
    ('ONLY_ENDEMICS', 'Nur Endemiten', 'Only endemics'),
    ('OFFLINE_DATA', 'Offline-Daten', 'Offline data'),
    ('OFFLINE_DATA_MODE_OFFLINE', 'Die Offline-Daten sind auf dem Gerät gespeichert.', 'Offline data is stored on this device.'),
    ('OFFLINE_DATA_MODE_ONLINE', 'Keine Offline-Daten gespeichert.', 'No offline data stored.'),
    ('OFFLINE_DATA_EXPLANATION', 'Laden Sie die Bilder herunter, um sie ohne Verbindung zu nutzen.', 'Download the images to use them without a connection.'),
    ('OFFLINE_DATA_DOWNLOAD', 'Herunterladen', 'Download'),
    ('OFFLINE_DATA_DOWNLOAD_FAILED', 'Download fehlgeschlagen', 'Download failed'),
    ('OFFLINE_DATA_REMOVE', 'Entfernen', 'Remove'),
    ('OFFLINE_DATA_SIZE', 'Größe', 'Size'),
    ('OFFLINE_DATA_AVAILABLE_SPACE', 'Freier Speicher', 'Free space'),
    ('PHOTO', 'Foto', 'Photo'),
    ('POPUP_REVIEW_APP_TITLE', 'Gefällt Ihnen die App?', 'Do you like the app?'),
    ('POPUP_REVIEW_APP_NEGATIVE_BTN', 'Nein danke', 'No thanks'),
    ('POPUP_REVIEW_APP_POSITIVE_BTN', 'Bewerten', 'Rate'),
    ('PUSH_REQUEST_TITLE', 'Mitteilungen', 'Notifications'),
    ('PUSH_REQUEST_MESSAGE', 'Mitteilungen erlauben?', 'Allow notifications?'),
    ('PUSH_REQUEST_POS_BUTTON', 'Erlauben', 'Allow'),
    ('PUSH_REQUEST_NEG_BUTTON', 'Nicht jetzt', 'Not now'),
    ('SAVE', 'Speichern', 'Save'),
    ('SEARCH', 'Suche', 'Search'),
    ('SEARCH_FOR_THE_FIRST_TWO_LANGUAGES', 'Suche in den ersten zwei Sprachen', 'Searches the first two languages'),
    ('SETTINGS', 'Einstellungen', 'Settings'),
    ('SETTINGS_LANGUAGE_LABEL', 'Sprache der App', 'App language'),
    ('SETTINGS_OTHER_APPS', 'Weitere Apps', 'Other apps'),
    ('SETTINGS_REGION_MASTER_SWITCH', 'Alle Länder ein / aus', 'All countries on / off'),
    ('SHOW_IRREGULARS', 'Irrgäste zeigen', 'Show vagrants'),
    ('SIGHTINGS', 'Beobachtungen', 'Sightings'),
    ('SIGHTINGS_CHOOSE_SIGHTINGS_LIST', 'Liste wählen', 'Choose list'),
    ('SIGHTINGS_CREATE_NEW_LIST', 'Neue Liste', 'New list'),
    ('SIGHTINGS_LISTS', 'Listen', 'Lists'),
    ('SIGHTINGS_PLEASE_ENTER_NAME_FOR_SIGHTINGS_LIST', 'Namen der Liste eingeben', 'Enter a list name'),
    ('SIGHTINGS_ADD', 'Neue Beobachtung', 'New sighting'),
    ('SIGHTINGS_ENTER_SPECIES', 'Art wählen', 'Choose species'),
    ('SIGHTINGS_DATE', 'Datum', 'Date'),
    ('SIGHTINGS_NOW', 'Jetzt', 'Now'),
    ('SIGHTINGS_CHANGE', 'Ändern', 'Change'),
    ('SIGHTINGS_COUNT', 'Anzahl', 'Count'),
    ('SIGHTINGS_NOTE', 'Notiz', 'Note'),
    ('SIGHTINGS_LOCATION', 'Ort', 'Location'),
    ('SIGHTINGS_EXPORT', 'Exportieren', 'Export'),
    ('SIGHTINGS_DELETE', 'Löschen?', 'Delete?'),
    ('SIGHTINGS_SORT_LATIN', 'Latein', 'Latin'),
    ('SIGHTINGS_SORT_NAME', 'Name', 'Name'),
    ('SIGHTINGS_SORT_DATE', 'Datum', 'Date'),
    ('SIGHTINGS_SORT_GROUP', 'Gruppe', 'Group'),
    ('SIMILAR_SPECIES', 'Ähnliche Arten', 'Similar species'),
    ('SPECIES_SORTED_BY', 'Namen sortiert nach', 'Names sorted by'),
    ('TRIAL_ACCEPT_OFFER_BUTTON', 'Testen', 'Start trial'),
    ('TRIAL_PERIOD_ENDING_REMINDER_CHECKBOX', 'Vor Ende erinnern', 'Remind me before it ends'),
    ('TRIAL_PLEA_TITLE', 'Sicher?', 'Are you sure?'),
    ('TRIAL_PLEA_MESSAGE', 'Der Test ist kostenlos.', 'The trial is free.'),
    ('TRIAL_PLEA_MESSAGE_CANCEL', 'Nein danke', 'No thanks'),
    ('WEBSITE_DIALOG_TITLE', 'Webseite', 'Website'),
    -- read by TrialActivity (arguments of TrialDialogFragment); benefits are split at '|'
    ('TRIAL_PERIOD_TITLE', 'Alles kostenlos testen', 'Try everything free'),
    ('TRIAL_PERIOD_DISCLAIMER', 'Danach kostenpflichtig, jederzeit kündbar.', 'Paid afterwards, cancel any time.'),
    ('TRIAL_PERIOD_BENEFITS', 'Alle Rufe|Alle Karten|Erkennung', 'All sounds|All maps|Recognition'),
    ('TRIAL_PERIOD_ENDING_REMINDER', 'Ihr Testzeitraum endet morgen.', 'Your trial ends tomorrow.'),
    ('NEXT', 'Weiter', 'Next'),
    ('IAP_TITLE', 'Premium-Inhalte', 'Premium content'),
    ('IAP_BUY', 'Kaufen', 'Buy'),
    ('IAP_OWNED', 'Gekauft', 'Purchased'),
    ('IAP_RESTORE', 'Käufe wiederherstellen', 'Restore purchases'),
    ('IAP_VIDEO_DEMO', 'Video ansehen', 'Watch video'),
    ('AUTOREC_CAMERA_INSTRUCTIONS', 'Art ins Bild nehmen und auslösen.', 'Frame the species and take a photo.'),
    ('AUTOREC_MIC_INSTRUCTIONS', 'Aufnahme starten, wenn die Art ruft.', 'Start recording while the species calls.'),
    ('AUTOREC_ANALYZE', 'Analysieren', 'Analyse'),
    ('AUTOREC_RECORD_AGAIN', 'Neu aufnehmen', 'Record again'),
    ('AUTOREC_RESULTS', 'Ergebnisse', 'Results'),
    ('AUTOREC_NO_RESULTS', 'Keine Art erkannt.', 'No species recognised.');
INSERT INTO localization (locale, key, text) SELECT 'de', key, de FROM words;
INSERT INTO localization (locale, key, text) SELECT 'en_GB', key, en FROM words;

-- Read by ParametersManager (getAllParameters / getStringParameter).
CREATE TABLE parameters (name TEXT PRIMARY KEY, value TEXT);
INSERT INTO parameters VALUES
    ('AppTitle', 'Sample Guide'),
    ('defaultSpeciesLanguagesOrder', 'de:de,en_GB,la|en_GB:en_GB,de,la'),
    ('FrameworkFeatures', '|MP3|Maps|Eggs|Tracks');

-- Gallery categories: "3" has subcategories "3-1" and "3-2".
CREATE TABLE categories (path TEXT, title TEXT, image TEXT, cat_set INTEGER, current_path_title TEXT, language INTEGER);
INSERT INTO categories VALUES
    ('1', 'Gruppe A', 'cat_1.jpg', 1, 'Gruppe A', 1), ('1', 'Group A', 'cat_1.jpg', 1, 'Group A', 2),
    ('2', 'Gruppe B', 'cat_2.jpg', 1, 'Gruppe B', 1), ('2', 'Group B', 'cat_2.jpg', 1, 'Group B', 2),
    ('3', 'Gruppe C', 'cat_3.jpg', 1, 'Gruppe C', 1), ('3', 'Group C', 'cat_3.jpg', 1, 'Group C', 2),
    ('3-1', 'Teil C1', 'cat_3-1.jpg', 1, 'Gruppe C / Teil C1', 1), ('3-1', 'Part C1', 'cat_3-1.jpg', 1, 'Group C / Part C1', 2),
    ('3-2', 'Teil C2', 'cat_3-2.jpg', 1, 'Gruppe C / Teil C2', 1), ('3-2', 'Part C2', 'cat_3-2.jpg', 1, 'Group C / Part C2', 2);

-- names: "locale|name|locale|name…"; path: category path (";"-separated when several).
CREATE TABLE monographs (monographs_id INTEGER PRIMARY KEY, title TEXT, path TEXT, names TEXT);
INSERT INTO monographs VALUES
    (1, 'Genus alpha', '1', 'de|Art A|en_GB|Species A|la|Genus alpha'),
    (2, 'Genus beta', '1', 'de|Art B|en_GB|Species B|la|Genus beta'),
    (3, 'Genus gamma', '2', 'de|Art C|en_GB|Species C|la|Genus gamma'),
    (4, 'Genus delta', '2', 'de|Art D|en_GB|Species D|la|Genus delta'),
    (5, 'Genus epsilon', '3-1', 'de|Art E|en_GB|Species E|la|Genus epsilon'),
    (6, 'Genus zeta', '3-1', 'de|Art F|en_GB|Species F|la|Genus zeta'),
    (7, 'Genus eta', '3-2', 'de|Art G|en_GB|Species G|la|Genus eta'),
    (8, 'Genus theta', '3-2', 'de|Art H|en_GB|Species H|la|Genus theta');

-- The first image of a species also names its thumbnail: "thumb_" + name with spaces as '-'.
CREATE TABLE monograph_images (id INTEGER PRIMARY KEY, monographs_id INTEGER, filename TEXT);
CREATE INDEX monograph_images_mono ON monograph_images (monographs_id);
INSERT INTO monograph_images (monographs_id, filename) VALUES
    (1, 'sp1_a.jpg'), (1, 'sp1_b.jpg'), (2, 'sp2_a.jpg'), (2, 'sp2_b.jpg'),
    (3, 'sp3_a.jpg'), (3, 'sp3_b.jpg'), (4, 'sp4_a.jpg'), (4, 'sp4_b.jpg'),
    (5, 'sp5_a.jpg'), (5, 'sp5_b.jpg'), (6, 'sp6_a.jpg'), (6, 'sp6_b.jpg'),
    (7, 'sp7_a.jpg'), (7, 'sp7_b.jpg'), (8, 'sp8 a.jpg'), (8, 'sp8_b.jpg');

-- Set 1 = status (names equal R.string.regular_key / vagrant_key / endemic_key);
-- set 2 = list groups (R.integer.criteria_groups); sets 3-5 = regions (RegionsManager).
CREATE TABLE criteria_sets (criteria_sets_id INTEGER PRIMARY KEY, field TEXT);
INSERT INTO criteria_sets VALUES (1, 'Status'), (2, 'Groups'), (3, 'Countries'), (4, 'VagrantsPerCountry'), (5, 'EndemicsPerCountry');

CREATE TABLE criteria (criteria_id INTEGER PRIMARY KEY, criteria_sets_id INTEGER, name TEXT, language INTEGER);
INSERT INTO criteria VALUES
    (1, 1, 'Regular', 0), (2, 1, 'Vagrant', 0), (3, 1, 'Endemic', 0),
    (10, 2, 'Gruppe X', 1), (11, 2, 'Gruppe Y', 1), (12, 2, 'Group X', 2), (13, 2, 'Group Y', 2),
    (30, 3, 'Country A', 0), (31, 3, 'Country B', 0),
    (40, 4, 'Country A', 0), (41, 4, 'Country B', 0),
    (50, 5, 'Country A', 0), (51, 5, 'Country B', 0);

-- Species 7 is a vagrant (only in Country A), species 8 endemic to Country A.
CREATE TABLE criteria_sets_to_monographs (monographs_id INTEGER, criteria_sets_id INTEGER, criteria_id INTEGER);
INSERT INTO criteria_sets_to_monographs VALUES
    (1, 1, 1), (2, 1, 1), (3, 1, 1), (4, 1, 1), (5, 1, 1), (6, 1, 1), (7, 1, 2), (8, 1, 3),
    (1, 3, 30), (2, 3, 30), (3, 3, 30), (4, 3, 30), (5, 3, 30), (6, 3, 30), (7, 3, 30), (8, 3, 30),
    (1, 3, 31), (3, 3, 31), (5, 3, 31), (6, 3, 31),
    (7, 4, 40), (8, 5, 50);
-- Groups, in both languages: species 1-4 in X (10, 12), 5-8 in Y (11, 13).
INSERT INTO criteria_sets_to_monographs
    SELECT monographs_id, 2, criteria_id FROM monographs, criteria
    WHERE criteria_id IN (10, 12) AND monographs_id <= 4 OR criteria_id IN (11, 13) AND monographs_id > 4;

CREATE TABLE mono_alt (monograph_id INTEGER, alt_id INTEGER);
INSERT INTO mono_alt VALUES (1, 2), (1, 3), (2, 1), (2, 4), (3, 4), (3, 1), (4, 3), (4, 2),
    (5, 6), (5, 1), (6, 5), (6, 2), (7, 8), (7, 5), (8, 7), (8, 6);

-- Species page table. part: 0 taxonomy, 1 ecology, 2 reference. pos < 10 starts an entry,
-- pos >= 10 adds a value line to it; rows are read in id order.
CREATE TABLE monographs_sections (monographs_sections_id INTEGER PRIMARY KEY, monographs_id INTEGER, language INTEGER, part INTEGER);
CREATE TABLE monographs_content (id INTEGER PRIMARY KEY, monographs_sections_id INTEGER, language INTEGER, header INTEGER, text TEXT, pos REAL);
CREATE TEMP TABLE page (language INTEGER, part INTEGER, header INTEGER, text TEXT, pos REAL);
INSERT INTO page VALUES
    (1, 0, 1, 'Systematik', 0), (1, 0, 0, 'Familie', 1), (1, 0, 0, 'Familia {t}', 11),
    (1, 0, 0, 'Länge', 2), (1, 0, 0, '10 cm', 12),
    (1, 1, 1, 'Lebensraum', 0), (1, 1, 0, 'Beispieltext zum Lebensraum von {t}.', 1),
    (1, 2, 1, 'Quelle', 0), (1, 2, 0, 'Beispielquelle, Seite 1', 1),
    (2, 0, 1, 'Taxonomy', 0), (2, 0, 0, 'Family', 1), (2, 0, 0, 'Familia {t}', 11),
    (2, 0, 0, 'Length', 2), (2, 0, 0, '10 cm', 12),
    (2, 1, 1, 'Habitat', 0), (2, 1, 0, 'Sample habitat text for {t}.', 1),
    (2, 2, 1, 'Reference', 0), (2, 2, 0, 'Sample reference, page 1', 1);
INSERT INTO monographs_sections SELECT DISTINCT m.monographs_id * 10 + p.language * 3 + p.part, m.monographs_id, p.language, p.part
    FROM monographs m, page p;
INSERT INTO monographs_content (monographs_sections_id, language, header, text, pos)
    SELECT m.monographs_id * 10 + p.language * 3 + p.part, p.language, p.header, replace(p.text, '{t}', m.title), p.pos
    FROM monographs m, page p ORDER BY m.monographs_id, p.rowid;

-- Media per species, read by the SpecieItem getters. file_set = R.integer.fileset_*:
-- 1 maps, 2 audio, 3 eggs, 4 videos, 5 tracks, 6 maps_secondary.
CREATE TABLE monograph_files (file_id INTEGER PRIMARY KEY, monographs_id INTEGER, file_set INTEGER, filename TEXT);
INSERT INTO monograph_files VALUES
    (1, 1, 2, 'sound_1a.wav'), (2, 1, 2, 'sound_1b.wav'), (3, 2, 2, 'sound_2.wav'), (4, 3, 2, 'sound_3.wav'), (5, 4, 2, 'sound_4.wav'),
    (11, 1, 3, 'egg_1.jpg'), (12, 2, 3, 'egg_2.jpg'), (13, 3, 3, 'egg_3.jpg'),
    (21, 1, 1, 'map_1.jpg'), (22, 2, 1, 'map_2.jpg'), (23, 3, 1, 'map_3.jpg'), (24, 4, 1, 'map_4.jpg'),
    (25, 5, 1, 'map_5.jpg'), (26, 6, 1, 'map_6.jpg'), (27, 7, 1, 'map_7.jpg'), (28, 8, 1, 'map_8.jpg'),
    (31, 1, 6, 'map2_1.jpg'), (32, 2, 6, 'map2_2.jpg'), (33, 3, 6, 'map2_3.jpg'), (34, 4, 6, 'map2_4.jpg'),
    (41, 1, 5, 'track_1.jpg'), (42, 2, 5, 'track_2.jpg'),
    (51, 1, 4, 'video_1.mp4');

CREATE TABLE file_comments (file_id INTEGER, languages_id INTEGER, comment TEXT);
INSERT INTO file_comments VALUES (1, 1, 'Ruf'), (1, 2, 'Call'), (2, 1, 'Gesang'), (2, 2, 'Song'), (3, 1, 'Ruf'), (3, 2, 'Call');

-- Read by SpecieItem.getARModels: prefix fills {FILENAME} of firebase_models_endpoint; name is "locale:text|…".
CREATE TABLE monograph_ar_models (monographs_id INTEGER, prefix TEXT, name TEXT, image TEXT);
INSERT INTO monograph_ar_models VALUES
    (1, 'model_1m', 'de:Männchen|en_GB:Male', 'sp1_a.jpg'), (1, 'model_1f', 'de:Weibchen|en_GB:Female', 'sp1_b.jpg'),
    (2, 'model_2', 'de:Erwachsen|en_GB:Adult', 'sp2_a.jpg');

-- Manual identification. Attribute ids are 0-based positions, the same in every language.
CREATE TABLE attributes (id INTEGER, name TEXT, language INTEGER);
INSERT INTO attributes VALUES (0, 'Farbe', 1), (1, 'Größe', 1), (0, 'Colour', 2), (1, 'Size', 2);
CREATE TABLE attributes_characteristics (id INTEGER, name TEXT, image TEXT, language INTEGER, attributes_id INTEGER, item_order INTEGER);
INSERT INTO attributes_characteristics VALUES
    (0, 'Rot', 'tag_red.png', 1, 0, 1), (1, 'Blau', 'tag_blue.png', 1, 0, 2), (2, 'Grün', 'tag_green.png', 1, 0, 3),
    (3, 'Klein', 'tag_small.png', 1, 1, 1), (4, 'Groß', 'tag_large.png', 1, 1, 2),
    (0, 'Red', 'tag_red.png', 2, 0, 1), (1, 'Blue', 'tag_blue.png', 2, 0, 2), (2, 'Green', 'tag_green.png', 2, 0, 3),
    (3, 'Small', 'tag_small.png', 2, 1, 1), (4, 'Large', 'tag_large.png', 2, 1, 2);
CREATE TABLE attributes_characteristics_to_mono (attributes_characteristics_id INTEGER, mono_id INTEGER);
INSERT INTO attributes_characteristics_to_mono VALUES
    (0, 1), (0, 2), (0, 7), (1, 3), (1, 4), (1, 8), (2, 5), (2, 6),
    (3, 1), (3, 3), (3, 5), (3, 7), (4, 2), (4, 4), (4, 6), (4, 8);

-- "Around me": geoblock = "latIdx-lngIdx" (GeoBlocksManager); 48.2/16.37 gives "482-163" with the
-- default 0/0 grid origin and "10-130" with the 47.2/3.3 origin. decade 1..37.
CREATE TABLE geoblocks_to_polygon (geoblock TEXT, polygon TEXT);
INSERT INTO geoblocks_to_polygon VALUES ('482-163', 'P1'), ('10-130', 'P1');
CREATE TABLE polygon_to_monographs (block TEXT, decade INTEGER, monograph_id INTEGER);
WITH RECURSIVE d(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM d WHERE n < 37)
INSERT INTO polygon_to_monographs SELECT 'P1', n, monographs_id FROM d, monographs WHERE monographs_id IN (1, 2, 3, 5, 6);

-- Read by InAppProductsFetcher. product_set: -1 = whole section, else only files mapped in
-- in_app_products_files (InAppProductItem.set). secondary: 0 primary collection, 1 secondary.
-- title/description/sales_tag: "locale:text|…"; image/video: asset paths.
CREATE TABLE in_app_products (id INTEGER PRIMARY KEY, id_android TEXT, app_section TEXT, type TEXT, product_set INTEGER,
    file_set INTEGER, secondary INTEGER, title TEXT, description TEXT, sales_tag TEXT, image TEXT, video TEXT, item_order INTEGER);
INSERT INTO in_app_products VALUES
    (1, 'sample.total_package', 'total_package', 'product', -1, 0, 0, 'de:Gesamtpaket|en_GB:Total package', 'de:Alle Inhalte|en_GB:All content', 'de:Bestes Angebot|en_GB:Best value', 'iap/total.png', NULL, 1),
    (2, 'sample.sounds', 'sounds', 'product', -1, 0, 0, 'de:Rufe|en_GB:Sounds', 'de:Alle Rufe|en_GB:All sounds', NULL, 'iap/sounds.png', NULL, 2),
    (3, 'sample.eggs', 'eggs', 'product', -1, 0, 0, 'de:Eier|en_GB:Eggs', 'de:Alle Eibilder|en_GB:All egg images', NULL, 'iap/eggs.png', NULL, 3),
    (4, 'sample.videos', 'videos', 'product', 1, 0, 0, 'de:Videos|en_GB:Videos', 'de:Ausgewählte Videos|en_GB:Selected videos', NULL, 'iap/videos.png', 'content/video_1.mp4', 4),
    (5, 'sample.maps', 'maps', 'product', -1, 6, 0, 'de:Zusatzkarten|en_GB:Extra maps', 'de:Zweite Karte je Art|en_GB:Second map per species', NULL, 'iap/maps.png', NULL, 5),
    (6, 'sample.model3d', 'model3D', 'product', -1, 0, 0, 'de:3D-Modelle|en_GB:3D models', 'de:Modelle in AR|en_GB:Models in AR', NULL, 'iap/model3d.png', NULL, 6),
    (7, 'sample.autorec', 'autorec', 'subscription', -1, 0, 0, 'de:Erkennung|en_GB:Recognition', 'de:Foto- und Ruferkennung|en_GB:Photo and sound recognition', NULL, 'iap/autorec.png', NULL, 7),
    (8, 'sample.total_package.yearly', 'total_package', 'subscription', -1, 0, 1, 'de:Gesamtpaket (Jahr)|en_GB:Total package (year)', 'de:Alle Inhalte|en_GB:All content', 'de:Bestes Angebot|en_GB:Best value', 'iap/total.png', NULL, 1),
    (9, 'trial_subscription', 'total_package', 'subscription', -1, 0, 1, 'de:Gesamtpaket testen|en_GB:Total package trial', 'de:Kostenlos testen|en_GB:Free trial', NULL, 'iap/total.png', NULL, 2),
    (10, 'sample.sounds_maps', 'mixed:sounds.maps', 'subscription', -1, 0, 1, 'de:Rufe und Karten|en_GB:Sounds and maps', 'de:Rufe und Zusatzkarten|en_GB:Sounds and extra maps', NULL, 'iap/sounds.png', NULL, 3),
    (11, 'sample.autorec.secondary', 'autorec_secondary', 'subscription', -1, 0, 1, 'de:Erkennung|en_GB:Recognition', 'de:Foto- und Ruferkennung|en_GB:Photo and sound recognition', NULL, 'iap/autorec.png', NULL, 4);

-- Read by InAppProductsFetcher.inAppFileIds (monograph_files.file_id -> in_app_products.id).
CREATE TABLE in_app_products_files (file_id INTEGER, in_app_products_id INTEGER);
INSERT INTO in_app_products_files VALUES (51, 4);

-- Read by SideMenuAdapter.getSideItemData (SideMenuItem: Type, Title, SettingsAction, Filename, AdditionalInfo).
-- Title and Filename: "locale:text|…"; AdditionalInfo: JSON object; Icon: asset path.
CREATE TABLE side_menu (id INTEGER PRIMARY KEY, item_order INTEGER, Type TEXT, Title TEXT, SettingsAction TEXT DEFAULT '',
    Filename TEXT DEFAULT '', AdditionalInfo TEXT DEFAULT '{}', Icon TEXT DEFAULT '');
INSERT INTO side_menu (item_order, Type, Title, SettingsAction, Filename, AdditionalInfo, Icon) VALUES
    (1, 'header', 'de:Einstellungen|en_GB:Settings', '', '', '{}', ''),
    (2, 'settings', 'de:Sprache|en_GB:Language', 'LANGUAGE_UI,LANGUAGE_ORDER', '', '{}', 'sidemenu/settings.png'),
    (3, 'settings', 'de:Artstatus|en_GB:Species status', 'SPECIES_STATUS', '', '{}', 'sidemenu/settings.png'),
    (4, 'settings', 'de:Länder|en_GB:Countries', 'region', '', '{}', 'sidemenu/settings.png'),
    (5, 'settings', 'de:Weitere Apps|en_GB:Other apps', 'CROSS_PROMOTION', '', '{}', 'sidemenu/apps.png'),
    (6, 'offline_data', 'de:Offline-Daten|en_GB:Offline data', '', '', '{}', 'sidemenu/offline.png'),
    (7, 'tutorial', 'de:Anleitung|en_GB:Tutorial', '', '', '{}', 'sidemenu/tutorial.png'),
    (8, 'header', 'de:Einkäufe|en_GB:Purchases', '', '', '{}', ''),
    (9, 'products', 'de:Produkte|en_GB:Products', '', '', '{}', 'sidemenu/products.png'),
    (10, 'iap', 'de:Premium|en_GB:Premium', '', '', '{}', 'sidemenu/products.png'),
    (11, 'iap_restore', 'de:Käufe wiederherstellen|en_GB:Restore purchases', '', '', '{}', 'sidemenu/restore.png'),
    (12, 'products-restore', 'de:Abos wiederherstellen|en_GB:Restore subscriptions', '', '', '{}', 'sidemenu/restore.png'),
    (13, 'header', 'de:Info|en_GB:About', '', '', '{}', ''),
    (14, 'html', 'de:Über die App|en_GB:About the app', '', 'de:info_de.html|en_GB:info_en.html', '{}', 'sidemenu/info.png'),
    (15, 'html', 'de:Impressum|en_GB:Credits', '', 'credits.html', '{}', 'sidemenu/info.png'),
    (16, 'html', 'de:Danksagung|en_GB:Acknowledgements', '', 'acknowledgements.html', '{}', 'sidemenu/info.png'),
    (17, 'image_assets', 'de:Übersicht|en_GB:Overview', '', '', '{"assets-image":"sidemenu/overview.png"}', 'sidemenu/image.png'),
    (18, 'image', 'de:Titelbild|en_GB:Cover image', '', '', '{}', 'sidemenu/image.png'),
    (19, 'phone', 'de:Anrufen|en_GB:Call us', '', '', '{"phone_number":"+10000000000"}', 'sidemenu/phone.png'),
    (20, 'website', 'de:Webseite|en_GB:Website', '', '', '{"website_address":"https://example.org,https://example.com"}', 'sidemenu/web.png'),
    (21, 'email', 'de:E-Mail|en_GB:Email', '', '', '{"email_address":"info@example.org"}', 'sidemenu/email.png');

-- Read by CrossPromotionFetcher.fetchCrossPromotionsAvailable(UI locale).
CREATE TABLE cross_promotions (id INTEGER PRIMARY KEY, locale TEXT, name TEXT, image TEXT, package_name TEXT, item_order INTEGER);
INSERT INTO cross_promotions (locale, name, image, package_name, item_order) VALUES
    ('de', 'Beispiel-App Eins', 'promo/app_1.png', 'com.example.one', 1), ('de', 'Beispiel-App Zwei', 'promo/app_2.png', 'com.example.two', 2),
    ('en_GB', 'Sample App One', 'promo/app_1.png', 'com.example.one', 1), ('en_GB', 'Sample App Two', 'promo/app_2.png', 'com.example.two', 2);

-- Old (pre-Room) sightings, read once by SightingsSyncHelper.getSightingInfoFromOldDatabase.
-- specie_key = the species' "de" name (SightingToSpecieManager); time = epoch ms. They are a
-- user's own data, so the shipped content has none.
CREATE TABLE old_sighting_lists (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE old_sightings (id INTEGER PRIMARY KEY, list_id INTEGER, specie_key TEXT, monograph_id INTEGER, time INTEGER,
    count INTEGER, note TEXT, lat REAL, lng REAL, address TEXT);
CREATE TABLE old_sighting_id_data (sighting_id INTEGER, name TEXT, value TEXT);
CREATE TABLE old_sighting_images (sighting_id INTEGER, filename TEXT);

COMMIT;
