/*
 * Builds a Discipline from a discipline DTO by turning its send-off and sin-bin summary groups
 * into DisciplineData, each becoming null when absent or empty.
 */
package app.mapper;

import app.dto.DisciplineDto;
import app.dto.SummaryGroupDto;
import app.model.Discipline;
import app.model.DisciplineData;
import kotlin.collections.CollectionsKt;

public final class ListPairMapper extends Mapper {

	// Returns null when the group or its list is missing or empty
	public final DisciplineData toNonEmptyList(SummaryGroupDto summaryGroup) {
		if (summaryGroup == null || summaryGroup.getSummaries() == null) {
			return null;
		}

		var list = CollectionsKt.toList(summaryGroup.getSummaries());
		if (list.isEmpty()) {
			return null;
		}

		return new DisciplineData(list);
	}

	@Override
	public final Object map(Object dto) {
		// A null dto passes the cast, and both halves of the resulting Discipline are then null.
		var constDis = ((DisciplineDto) dto);
		var constSen = constDis != null ? constDis.getSendOff() : null;
		return new Discipline(toNonEmptyList(constSen), toNonEmptyList((constDis != null ? constDis.getSinBin() : null)));
	}
}
