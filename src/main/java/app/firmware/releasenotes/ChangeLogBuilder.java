/*
 * Turns a list of firmware change logs into list items, with the newest first. buildItems sorts
 * the stored list in place by version, then adds a "latest" header and one expandable header per
 * log, each holding the release note as HTML. Only the first header starts expanded, and an
 * "older" header follows it when there is more than one log. The note text uses the requested
 * language, then English, then an empty string.
 */
package app.firmware.releasenotes;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import app.ui.items.ExpandableHeaderItem;
import app.ui.items.HtmlTextItem;
import app.ui.items.SmallHeaderItem;

import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareChangeLog;
import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareReleaseNoteObject;

import eu.davidea.flexibleadapter.items.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ChangeLogBuilder {
    private LanguageCode language;
    /**
     * Raw list expected to hold FirmwareChangeLog elements, and sorted in place, so the caller's
     * list order changes.
     */
    private List changeLogs;
    private static final LanguageCode defaultLanguage = LanguageCode.ENGLISH;

    public ChangeLogBuilder(List changeLogs, LanguageCode language) {
        this.language = language;
        this.changeLogs = changeLogs;
    }

    private String findReleaseNoteText(FirmwareChangeLog changeLog) {
        List<FirmwareReleaseNoteObject> notes = changeLog.getReleaseNotes();
        // One note per language: when two notes share a language code, the later one overwrites
        // the earlier.
        HashMap<LanguageCode, FirmwareReleaseNoteObject> languageMap = new HashMap<>();
        for (FirmwareReleaseNoteObject note : notes) {
            languageMap.put(note.getLanguageCode(), note);
        }
        FirmwareReleaseNoteObject releaseNote =  languageMap.get(language);
        FirmwareReleaseNoteObject defaultLanguageReleaseNote = languageMap.get(defaultLanguage);
        if (releaseNote != null) {
            return releaseNote.getText();
        }
        if (defaultLanguageReleaseNote != null) {
            return defaultLanguageReleaseNote.getText();
        }
        return "";
    }

    public List buildItems() {
        List list = new ArrayList<>();
        // Sorts the stored list itself, not a copy. Elements that are not FirmwareChangeLog fail
        // the cast here.
        Collections.sort(this.changeLogs, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                return compareVersions((FirmwareChangeLog) o, (FirmwareChangeLog) o2);
            }

            public int compareVersions(FirmwareChangeLog obj1, FirmwareChangeLog obj2) {
                // Long.compare returns only -1, 0 or 1, so negating it reverses the order to
                // newest first without overflow.
                return Long.compare( obj1.getFirmwareVersion().longValue(), obj2.getFirmwareVersion().longValue() ) * -1;
            }
        });
        list.add(new SmallHeaderItem(AppUtils.getResString(StringIds2.release_notes_latest)));
        boolean expand = true;
        for (FirmwareChangeLog log : ((List<FirmwareChangeLog>)changeLogs)) {
            AbstractExpandableItem expandableItem = new ExpandableHeaderItem(log.getFirmwareVersion(), expand);
            String releaseNote = findReleaseNoteText(log);
            expandableItem.addSubItem(new HtmlTextItem(log.getFirmwareVersion().longValue(), releaseNote, false));
            list.add(expandableItem);
            // Three logs give: latest header, newest log, older header, then the other two logs.
            if (expand == true && changeLogs.size() > 1) {
                list.add(new SmallHeaderItem(AppUtils.getResString(StringIds2.release_notes_older)));
            }
            expand = false;
        }
        return list;
    }
}
