/*
 * JPA entity for MD_CONSTRAINT: a constraint keyed by its own code, belonging to a TabelaTO
 * through NOME_TABELA and owning its ConstraintInfoTO rows. The code is assigned by the caller,
 * since no generator is mapped, and getId/setId expose it as the generic identifier. The accessors
 * carry the mapping annotations, so persistence goes through them. Both constructors set indBd to
 * "S", which keeps the not-null IND_BD column filled for new instances.
 */
package br.com.eldavo.framework.md.to;

import br.com.eldavo.framework.dao.IHibernateTO;
import br.com.eldavo.framework.service.ITransferObject;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "MD_CONSTRAINT")
@Entity
public class ConstraintTO implements IHibernateTO, ITransferObject {
	private static final long serialVersionUID = 2882761018043310729L;
	private String codigo;
	private TabelaTO tabelaTO;
	private String tipoConstraint;
	private String tipoCascade;
	private String rCodigo;
	private String tipoRelacionamento;
	private String indBd;
	/**
	 * Starts as an empty set so children can be added without a null check; setConstraintInfoTOs
	 * may replace it with any set, including null.
	 */
	private Set<ConstraintInfoTO> constraintInfoTOs = new HashSet<ConstraintInfoTO>(0);

	public ConstraintTO() {
		this.indBd = "S";
	}

	public ConstraintTO(String pCodigo, TabelaTO pTabelaTO, String pTipoConstraint, String pTipoCascade, String pTipoRelacionamento) {
		this.codigo = pCodigo;
		this.tabelaTO = pTabelaTO;
		this.tipoConstraint = pTipoConstraint;
		this.tipoCascade = pTipoCascade;
		this.tipoRelacionamento = pTipoRelacionamento;
		this.indBd = "S";
	}

	@Id
	@Column(name = "CODIGO", unique = true, nullable = false, length = 18)
	public String getCodigo() {
		return codigo;
	}

	/**
	 * Inverse side of ConstraintInfoTO.constraintTO: adding to this set alone writes no foreign
	 * key, so each child also needs setConstraintTO; CascadeType.ALL carries persist, merge and
	 * remove from this constraint to its rows.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "constraintTO")
	public Set<ConstraintInfoTO> getConstraintInfoTOs() {
		return this.constraintInfoTOs;
	}

	/**
	 * Returns the code, so the code must be set before the entity is persisted or looked up
	 * through its id.
	 */
	@Transient
	public Object getId() {
		return getCodigo();
	}

	@Column(name = "IND_BD", nullable = false, length = 1)
	public String getIndBd() {
		return this.indBd;
	}

	@Transient
	public Integer getObjVersion() {
		return null;
	}

	/**
	 * R_CODIGO is a plain 18-character column, the same length as CODIGO, and is not mapped as a
	 * relation, so the provider neither loads nor checks a ConstraintTO from it.
	 */
	@Column(name = "R_CODIGO", length = 18)
	public String getRCodigo() {
		return this.rCodigo;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "NOME_TABELA", nullable = false)
	public TabelaTO getTabelaTO() {
		return this.tabelaTO;
	}

	@Column(name = "TIPO_CASCADE", length = 1)
	public String getTipoCascade() {
		return this.tipoCascade;
	}

	@Column(name = "TIPO_CONSTRAINT", nullable = false, length = 1)
	public String getTipoConstraint() {
		return this.tipoConstraint;
	}

	@Column(name = "TIPO_RELACIONAMENTO", length = 1)
	public String getTipoRelacionamento() {
		return this.tipoRelacionamento;
	}

	/**
	 * @param pCodigo the codigo to set
	 */
	public void setCodigo(String pCodigo) {
		this.codigo = pCodigo;
	}

	public void setConstraintInfoTOs(Set<ConstraintInfoTO> pConstraintInfoTOs) {
		this.constraintInfoTOs = pConstraintInfoTOs;
	}

	/**
	 * A non-String argument throws ClassCastException; null clears the code.
	 */
	public void setId(Object pId) {
		this.codigo = (String) pId;
	}

	/**
	 * @param pIndBd the indBd to set
	 */
	public void setIndBd(String pIndBd) {
		this.indBd = pIndBd;
	}

	public void setObjVersion(Integer pObjVersion) {
	}

	/**
	 * @param pCodigo the rCodigo to set
	 */
	public void setRCodigo(String pCodigo) {
		this.rCodigo = pCodigo;
	}

	/**
	 * @param pTabelaTO the tabelaTO to set
	 */
	public void setTabelaTO(TabelaTO pTabelaTO) {
		this.tabelaTO = pTabelaTO;
	}

	/**
	 * @param tipoCascade the tipoCascade to set
	 */
	public void setTipoCascade(String tipoCascade) {
		this.tipoCascade = tipoCascade;
	}

	/**
	 * @param tipoConstraint the tipoConstraint to set
	 */
	public void setTipoConstraint(String tipoConstraint) {
		this.tipoConstraint = tipoConstraint;
	}

	/**
	 * @param tipoRelacionamento the tipoRelacionamento to set
	 */
	public void setTipoRelacionamento(String tipoRelacionamento) {
		this.tipoRelacionamento = tipoRelacionamento;
	}

}
