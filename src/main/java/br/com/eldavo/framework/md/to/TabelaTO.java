/*
 * JPA entity for MD_TABELA: a table keyed by its name, with title, bundle key, functional
 * identifier, component code, history control and comment, owning its TabColunaTO columns and
 * ConstraintTO constraints. Both collections are inverse sides of the children's tabelaTO
 * references and cascade every operation, so removing a table removes its columns and constraints
 * and, through them, their ConstraintInfoTO rows. The caller assigns the name, which is also what
 * getId/setId expose.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The entity name is the fully qualified class name, so JPQL/HQL queries must use that name rather
 * than the simple class name.
 */
@Entity(name = "br.com.eldavo.framework.md.to.TabelaTO")
@Table(name = "MD_TABELA")
public class TabelaTO implements IHibernateTO, ITransferObject {
	private static final long serialVersionUID = -9209707024996668661L;
	private String nome;
	private String titulo;
	private String chaveBundle;
	private String identificadorFuncional;
	private String ctrlHistorico;
	private String codigoComponente;
	private String comentario;
	/**
	 * Both sets start empty; adding a child here does not set its NOME_TABELA, so the child's
	 * setTabelaTO must be called as well.
	 */
	private Set<TabColunaTO> tabColunaTOs = new HashSet<TabColunaTO>(0);
	private Set<ConstraintTO> constraintTOs = new HashSet<ConstraintTO>(0);

	public TabelaTO() {
	}

	/**
	 * Sets ctrlHistorico to "OPCIONAL"; the no-arg constructor leaves it null, and an insert with
	 * that value fails on the not-null CTRL_HISTORICO column.
	 */
	public TabelaTO(String pNome, String pTitulo, String pChaveBundle, String pCodigoComponente) {
		this.nome = pNome;
		this.titulo = pTitulo;
		this.chaveBundle = pChaveBundle;
		this.codigoComponente = pCodigoComponente;
		this.ctrlHistorico = "OPCIONAL";
	}

	@Column(name = "CHAVE_BUNDLE", nullable = false, length = 100)
	public String getChaveBundle() {
		return this.chaveBundle;
	}

	@Column(name = "CODIGO_COMPONENTE", nullable = false, length = 50)
	public String getCodigoComponente() {
		return this.codigoComponente;
	}

	@Column(name = "COMENTARIO", length = 500)
	public String getComentario() {
		return this.comentario;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "tabelaTO")
	public Set<ConstraintTO> getConstraintTOs() {
		return this.constraintTOs;
	}

	@Column(name = "CTRL_HISTORICO", nullable = false, length = 20)
	public String getCtrlHistorico() {
		return ctrlHistorico;
	}

	@Transient
	public Object getId() {
		return getNome();
	}

	/**
	 * No length is given, so the JPA default of 255 applies to generated schemas, and the column
	 * may be null.
	 */
	@Column(name = "IDENTIFICADOR_FUNCIONAL")
	public String getIdentificadorFuncional() {
		return this.identificadorFuncional;
	}

	/**
	 * The name is the primary key that NOME_TABELA in TabColunaTO and ConstraintTO refers to; no
	 * generator is mapped, so it must be set before persisting.
	 */
	@Id
	@Column(name = "NOME", unique = true, nullable = false, length = 128)
	public String getNome() {
		return this.nome;
	}

	/**
	 * método que não tem mapeamento; sempre retorna null.
	 */
	@Transient
	public Integer getObjVersion() {
		return null;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "tabelaTO")
	public Set<TabColunaTO> getTabColunaTOs() {
		return this.tabColunaTOs;
	}

	@Column(name = "TITULO", nullable = false, length = 100)
	public String getTitulo() {
		return this.titulo;
	}

	/**
	 * @param pChaveBundle the chaveBundle to set
	 */
	public void setChaveBundle(String pChaveBundle) {
		this.chaveBundle = pChaveBundle;
	}

	/**
	 * @param pCodigoComponente the codigoComponente to set
	 */
	public void setCodigoComponente(String pCodigoComponente) {
		this.codigoComponente = pCodigoComponente;
	}

	/**
	 * @param pComentario the comentario to set
	 */
	public void setComentario(String pComentario) {
		this.comentario = pComentario;
	}

	public void setConstraintTOs(Set<ConstraintTO> pConstraintTOs) {
		this.constraintTOs = pConstraintTOs;
	}

	/**
	 * @param pCtrlHistorico the ctrlHistorico to set
	 */
	public void setCtrlHistorico(String pCtrlHistorico) {
		this.ctrlHistorico = pCtrlHistorico;
	}

	/**
	 * A non-String argument throws ClassCastException; null clears the name.
	 */
	public void setId(Object pId) {
		this.nome = (String) pId;
	}

	/**
	 * @param pIdentificadorFuncional the identificadorFuncional to set
	 */
	public void setIdentificadorFuncional(String pIdentificadorFuncional) {
		this.identificadorFuncional = pIdentificadorFuncional;
	}

	/**
	 * @param pNome the nome to set
	 */
	public void setNome(String pNome) {
		this.nome = pNome;
	}

	public void setObjVersion(Integer pObjVersion) {
	}

	public void setTabColunaTOs(Set<TabColunaTO> pTabColunaTOs) {
		this.tabColunaTOs = pTabColunaTOs;
	}

	/**
	 * @param pTitulo the titulo to set
	 */
	public void setTitulo(String pTitulo) {
		this.titulo = pTitulo;
	}

}
