package br.com.eldavo.metadados.domain.model;

import br.com.eldavo.framework.ddd.IValueObject;

import java.io.Serializable;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Classe que encapsula os metadados de um dos atributos que compoem a chave funcional
 * de um objeto do modelo.
 */
public class MetadadosChaveFuncionalVO implements Serializable, Comparable<MetadadosChaveFuncionalVO>, IValueObject<MetadadosChaveFuncionalVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * Nome do atributo que compoe a chave funcional.
	 */
	private final String atributo;

	/**
	 * Classe Java que o atributo referencia.
	 */
	private final Class<?> tipoJava;

	/**
	 * Nome (Classe.getName()) da classe que o atributo referencia.
	 */
	private final String nomeTipoJava;

	/**
	 * Rotulo do atributo quando este compoe a chave funcional do objeto.
	 */
	private final String rotulo;

	/**
	 * Ordem do atributo na lista de campos que compoem a chave.
	 */
	private final Integer ordem;

	/**
	 * Objeto com os metadados da classe a qual este atributo pertence.
	 */
	private final Metadados metadadosObjeto;

	/**
	 * Cria os metadados de um atributo da chave funcional.
	 * 
	 * @param pAtributo Nome do atributo.
	 * @param pTipoJava Tipo Java do atributo.
	 * @param pRotulo Rotulo do atributo.
	 * @param pOrdem Ordem do atributo na chave (maior ou igual a zero).
	 * @param pMetadados Metadados da classe do atributo.
	 */
	public MetadadosChaveFuncionalVO(String pAtributo, Class<?> pTipoJava, String pRotulo, Integer pOrdem, Metadados pMetadados) {
		// Name, type, a non-empty label and an ordem of zero or more are required; a violation
		// throws IllegalArgumentException. pMetadados is not checked and may be null.
		Validate.notEmpty(pAtributo);
		Validate.notNull(pTipoJava);
		Validate.notEmpty(pRotulo);
		Validate.notNull(pOrdem);
		Validate.isTrue(pOrdem.intValue() >= 0);

		this.metadadosObjeto = pMetadados;
		this.atributo = pAtributo;
		this.tipoJava = pTipoJava;
		// The type name is kept so equals and hashCode compare types by name.
		this.nomeTipoJava = tipoJava.getName();
		this.rotulo = pRotulo;
		this.ordem = pOrdem;
	}

	/**
	 * Compara pela ordem do atributo na chave funcional.
	 */
	@Override
	public int compareTo(MetadadosChaveFuncionalVO pMetadadosChaveFuncionalVO) {
		// Orders by ordem only. Entries with the same ordem compare as 0 even when their
		// attributes differ, so a sorted set keeps just one of them.
		return this.ordem.compareTo(pMetadadosChaveFuncionalVO.ordem);
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// metadadosObjeto must stay out of equals and hashCode: Metadados hashes its map of these
		// entries, so including it would recurse.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		MetadadosChaveFuncionalVO other = (MetadadosChaveFuncionalVO) obj;
		if (atributo == null) {
			if (other.atributo != null) {
				return false;
			}
		} else if (!atributo.equals(other.atributo)) {
			return false;
		}
		if (nomeTipoJava == null) {
			if (other.nomeTipoJava != null) {
				return false;
			}
		} else if (!nomeTipoJava.equals(other.nomeTipoJava)) {
			return false;
		}
		if (!this.ordem.equals(other.ordem)) {
			return false;
		}
		if (rotulo == null) {
			if (other.rotulo != null) {
				return false;
			}
		} else if (!rotulo.equals(other.rotulo)) {
			return false;
		}
		return true;
	}

	/**
	 * @return o atributo
	 */
	public String getAtributo() {
		return atributo;
	}

	/**
	 * @return o metadadosObjeto
	 */
	public Metadados getMetadadosObjeto() {
		return metadadosObjeto;
	}

	/**
	 * @return o nomeTipoJava
	 */
	public String getNomeTipoJava() {
		return nomeTipoJava;
	}

	/**
	 * @return o ordem
	 */
	public Integer getOrdem() {
		return ordem;
	}

	/**
	 * @return o rotulo
	 */
	public String getRotulo() {
		return rotulo;
	}

	/**
	 * @return o tipoJava
	 */
	public Class<?> getTipoJava() {
		return tipoJava;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;

		int result = 1;

		result = prime * result + (atributo == null ? 0 : atributo.hashCode());
		result = prime * result + (nomeTipoJava == null ? 0 : nomeTipoJava.hashCode());
		// ordem is unboxed here; the constructor guarantees it is not null.
		result = prime * result + this.ordem;
		result = prime * result + (rotulo == null ? 0 : rotulo.hashCode());

		return result;
	}

	/**
	 * @see br.com.eldavo.framework.ddd.IValueObject#mesmoValorQue(Object)
	 */
	@Override
	public boolean mesmoValorQue(MetadadosChaveFuncionalVO pMetadadosChaveFuncionalVO) {
		// Delegates to equals, which returns true only when the argument's runtime class is
		// exactly this class.
		return this.equals(pMetadadosChaveFuncionalVO);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return new ToStringBuilder(this).append(atributo).append(ordem).append(nomeTipoJava).append(rotulo).toString();
	}
}
